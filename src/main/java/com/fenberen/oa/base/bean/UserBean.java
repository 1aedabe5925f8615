/*
 * Carries the logged-in user's profile as plain string fields, each null until it is set. The
 * underscore names such as emp_name and dept_id are kept as they stand and carried into the
 * accessors (getEmp_name), so renaming a field also renames its bean property. The bean is
 * Serializable so the profile can be passed between screens. The accessors only store and return
 * values, and nothing here checks or converts them.
 */
package com.fenberen.oa.base.bean;

import java.io.Serializable;

/**
 * The logged-in user, as the login answers it.
 */
public class UserBean implements Serializable {
    /**
     * Kept as a string, so ids compare as text rather than as numbers.
     */
    private String id;
    private String account;
    private String emp_name;
    /**
     * A string exactly as the server sent it; nothing here loads it or checks it.
     */
    private String header_pic;
    private String dept_id;
    private String dept_name;
    /**
     * emp_no and person_no are separate string fields, so leading zeros survive.
     */
    private String emp_no;
    private String person_no;
    private String gender;
    /**
     * Held as text in whatever form it arrived; it is never parsed as a date.
     */
    private String birthday;
    private String native_place;
    private String political;
    private String nation;
    private String education;
    /**
     * phone and tel are separate fields, and neither is validated or formatted.
     */
    private String phone;
    private String position;
    private String grade;
    private String administrative;
    private String tel;
    private String email;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getEmp_name() { return emp_name; }
    public void setEmp_name(String emp_name) { this.emp_name = emp_name; }
    public String getHeader_pic() { return header_pic; }
    public void setHeader_pic(String header_pic) { this.header_pic = header_pic; }
    /**
     * dept_id and dept_name are stored independently; nothing keeps them consistent with each
     * other.
     */
    public String getDept_id() { return dept_id; }
    public void setDept_id(String dept_id) { this.dept_id = dept_id; }
    public String getDept_name() { return dept_name; }
    public void setDept_name(String dept_name) { this.dept_name = dept_name; }
    public String getEmp_no() { return emp_no; }
    public void setEmp_no(String emp_no) { this.emp_no = emp_no; }
    public String getPerson_no() { return person_no; }
    public void setPerson_no(String person_no) { this.person_no = person_no; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getNative_place() { return native_place; }
    public void setNative_place(String native_place) { this.native_place = native_place; }
    public String getPolitical() { return political; }
    public void setPolitical(String political) { this.political = political; }
    public String getNation() { return nation; }
    public void setNation(String nation) { this.nation = nation; }
    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getAdministrative() { return administrative; }
    public void setAdministrative(String administrative) { this.administrative = administrative; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
}
