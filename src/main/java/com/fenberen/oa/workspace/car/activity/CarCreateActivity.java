/*
 * Builds the car-use application form on top of CreateActivity and submits it, for both new and
 * existing records. Form items live in helpQueue and are looked up by title. The first headSize
 * items (type, applicant, department, nature) stay fixed. Everything after them is torn down and
 * rebuilt when the type switches between official use (公务用车) and rental (租车申请), and each rebuild
 * ends with a shared footer. createItem builds the form and requests INFO. onNewStringData fills
 * the pickers from CarInfoBean, can request EDIT data to prefill the form, and handles the submit
 * result. The pickers read their rows from list fields that the response handlers fill, and the
 * rental rows share one picker steered by rentIndex and detailType.
 */
package com.fenberen.oa.workspace.car.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenberen.oa.R;
import com.fenberen.oa.base.uploadiamge.util.GalleryList;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.base.wight.datapick.bean.DateType;
import com.fenberen.oa.workspace.car.bean.CarBlockBean;
import com.fenberen.oa.workspace.car.bean.CarEditBean;
import com.fenberen.oa.workspace.car.bean.CarInfoBean;
import com.fenberen.oa.workspace.car.bean.request.CarCreateBeanRequest;
import com.fenberen.oa.workspace.car.bean.request.usecaraddBeanRequest;
import com.fenberen.oa.workspace.help_create.CreateActivity;
import com.fenberen.oa.workspace.help_create.HelpCreate;
import com.fenberen.oa.workspace.help_create.HelpCreateEditText;
import com.fenberen.oa.workspace.help_create.HelpCreateEditTextMult;
import com.fenberen.oa.workspace.help_create.HelpCreateExhibition;
import com.fenberen.oa.workspace.help_create.HelpCreateSelectActivity;
import com.fenberen.oa.workspace.help_create.HelpCreateSelectDialogDataPick;
import com.fenberen.oa.workspace.help_create.HelpCreateSelectDialogShowy;
import com.fenberen.oa.workspace.help_create.HelpCreateSwitch;
import com.fenberen.oa.workspace.help_create.HelpCreateUploadImage;
import com.fenberen.oa.workspace.help_list.PersonTypeActivity;
import com.fenberen.oa.workspace.pesonnel.activity.PersonActivity;
import com.fenberen.oa.workspace.purchase.bean.request.PurchaseEditRequestBean;
import com.fenberen.oa.workspace.reimburse.bean.PersonType;
import com.fenberen.oa.workspace.repair.help.HelpCreateBlock;
import com.fenberen.oa.workspace.repair.help.HelpCreateBlockAdd;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ssr.me.com.songfont.MyTextView;

public class CarCreateActivity extends CreateActivity {
    /**
     * The remove loops in createItemRent and createItemPublic and the add loop in createFooter all
     * start at this index. It must equal the number of items initView adds before the body, or
     * head items get removed or added twice.
     */
    private static final int headSize = 4;//表头的个数（不包括表体）
    /**
     * Intent extra key for the mode. The value "0" means a new record; any other value loads the
     * record named by the "ID" extra and submits as an edit.
     */
    public static final String TYPE = "TYPE";
    /**
     * Tag passed to the presenter when loading an existing record, and matched again as the
     * response param in onNewStringData.
     */
    public static final String EDIT = "DEIT";
    /**
     * Response tag used for the submit when TYPE is "0"; its handler closes the screen with a
     * refresh.
     */
    public static final String CREATE = "CREATE";

    /**
     * Response tag used for the submit when editing; its handler returns to CarManagerActivity.
     */
    public static final String EDITTEXT = "EDITTEXT";
    /**
     * Accepted as a response param but its case does nothing.
     */
    public static final String RULES = "rules";

    /**
     * Set only by the INFO response. The type picker and the rental branch of EDIT read its
     * car-nature lists, so they depend on INFO having arrived first.
     */
    private CarInfoBean carInfoBean;
    /**
     * Each of these adapters is created inside a setClickListener override while initView runs.
     * That happens before the INFO request, so onNewStringData can call notifyDataSetChanged on
     * them.
     */
    private SuperBaseAdapter<String> applyAdapterType;
    private SuperBaseAdapter<CarInfoBean.Cartype_Natrue_arrEntity> applyAdapterNature;
    private SuperBaseAdapter<CarInfoBean.User_dept_arrEntity> applyAdapterDeparts;
    private SuperBaseAdapter rentDetailAdapter;
    private SuperBaseAdapter<CarInfoBean.User_role_arrEntity> nameAdapter;
    /**
     * Index of the rental row that the shared picker writes into. It is copied from the row view's
     * tag each time that row's car type or count field is clicked.
     */
    private int rentIndex = 0;
    /**
     * Either "CarType" or "CarNum". It is set just before the shared picker opens and tells the
     * pick handler which field of the row to fill.
     */
    private String detailType;
    CarEditBean usecaraddbean;
    /**
     * Request code for PersonTypeActivity. onActivityResult handles only results carrying this
     * code itself and leaves every other code to super.
     */
    private int requestCode = 10089;

    private List<String> applyType = new ArrayList<>();
    /**
     * Holds cartype_one_arr for official use or cartype_two_arr for rental, swapped whenever the
     * type changes.
     */
    private List<CarInfoBean.Cartype_Natrue_arrEntity> applyNature = new ArrayList<>();
    private List<CarInfoBean.User_dept_arrEntity> applyDepment = new ArrayList<>();
    private List<CarInfoBean.User_role_arrEntity> nameList = new ArrayList<>();
    /**
     * Rental detail rows. The rental list adapter shows them, and onFileStr serializes them to
     * JSON for a rental submit.
     */
    private List<CarBlockBean> rentDetail = new ArrayList<>();
    /**
     * The count choices "1" to "50", filled by the INFO response.
     */
    private List<String> carNum = new ArrayList<>();
    /**
     * Car types for rental rows. The first entry is the default car type for every new row.
     */
    private List<CarInfoBean.CartypeEntity> cartype = new ArrayList<>();
    private SuperBaseAdapter<CarChange> carTypeAdapter;
    /**
     * Backing list of the shared rental picker. It is cleared and refilled from cartype or carNum
     * each time the picker opens.
     */
    private List<CarChange> car = new ArrayList<>();
    /**
     * Check states of the two person categories. The list is sent to PersonTypeActivity and
     * replaced by its result.
     */
    private ArrayList<PersonType> personTypes = new ArrayList<PersonType>();

    /**
     * A label and id pair shown by the shared rental picker. For count choices both fields hold
     * the same number string.
     */
    class CarChange {
        public String name;
        public String id;

        public CarChange(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Opens the form for a result with REQUEST_CODE_REFRESH. Pass type "0" to create; for any
     * other type, id names the record to load.
     */
    public static void start(Activity context, String title, String type, String id) {
        Intent intent = new Intent(context, CarCreateActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra("TITLE", title);
        intent.putExtra("ID", id);
        context.startActivityForResult(intent, REQUEST_CODE_REFRESH);
    }

    /**
     * Left empty because loading starts in createItem instead.
     */
    @Override
    public void defaultRequest() {

    }

    /**
     * 创建表头（共享部分），并生成公务用车表体
     *
     */
    private void initView() {
        //申请类型
        helpQueue.add(new HelpCreateSelectDialogShowy(this) {
            @Override
            public HelpCreateSelectDialogShowy setClickListener(View.OnClickListener clickListener) {
                // Runs during the builder chain below, not when the user taps the item. The
                // adapter therefore exists as soon as the item is created. makeRecyclerView then
                // attaches it to this item's popup list.
                applyAdapterType = new SuperBaseAdapter<String>(activity, applyType) {
                    @Override
                    protected void convert(BaseViewHolder holder, String item, int position) {
                        holder.setText(R.id.activity_seal_select_anim_item, item);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissAnimator();
                                // Picking a type rebuilds the whole body and footer, so values
                                // already typed below the head are lost. The content value is set
                                // before the rebuild because createFooter reads it to pick the
                                // title of the reason field.
                                if (item.equals("公务用车")) {
                                    helpQueue.get("申请类型").setContentValue(item, "1");
                                    createItemPublic();
                                    applyNature.clear();
                                    applyNature.addAll(carInfoBean.getCartype_one_arr());
                                } else if (item.equals("租车申请")) {
                                    helpQueue.get("申请类型").setContentValue(item, "2");
                                    createItemRent();
                                    applyNature.clear();
                                    applyNature.addAll(carInfoBean.getCartype_two_arr());
                                }
                                // The nature is reset to the placeholder with id 0 because the old
                                // choice may not exist in the swapped list. The verification below
                                // rejects 0, so the user must pick again.
                                helpQueue.get("用车性质").setContentValue("请选择", 0);
                                applyAdapterNature.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    protected int getItemViewLayoutId(int position, String item) {
                        return getCommonLayout();
                    }
                };
                makeRecyclerView(applyAdapterType);
                return super.setClickListener(clickListener);
            }
        }
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpQueue.get("申请类型").startAnimator();
                    }
                })
                .setItemTitle("申请类型").setContentValue("公务用车", "1"));

        //申请人
        helpQueue.add(new HelpCreateSelectDialogShowy(this) {
            @Override
            public HelpCreateSelectDialogShowy setClickListener(View.OnClickListener clickListener) {
                nameAdapter = new SuperBaseAdapter<CarInfoBean.User_role_arrEntity>(activity, nameList) {
                    @Override
                    protected void convert(BaseViewHolder holder, CarInfoBean.User_role_arrEntity item,final int position) {
                        holder.setText(R.id.activity_seal_select_anim_item, item.getName());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads nameList by the position captured at bind rather than by
                                // item. Both are the same element as long as the list has not
                                // changed since the last bind.
                                helpQueue.get("申请人").setContentValue(nameList.get(position).getName(), nameList.get(position).getId());
                                dismissAnimator();
                            }
                        });
                    }

                    @Override
                    protected int getItemViewLayoutId(int position, CarInfoBean.User_role_arrEntity item) {
                        return getCommonLayout();
                    }
                };
                makeRecyclerView(nameAdapter);
                return super.setClickListener(clickListener);
            }
        }
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpQueue.get("申请人").startAnimator();
                    }
                })
                .setItemTitle("申请人")
        );
        //所属部门
        helpQueue.add(new HelpCreateSelectDialogShowy(this) {
            @Override
            public HelpCreateSelectDialogShowy setClickListener(View.OnClickListener clickListener) {
                applyAdapterDeparts = new SuperBaseAdapter<CarInfoBean.User_dept_arrEntity>(activity, applyDepment) {
                    @Override
                    protected void convert(BaseViewHolder holder, CarInfoBean.User_dept_arrEntity item, int position) {
                        holder.setText(R.id.activity_seal_select_anim_item, item.getName());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissAnimator();
                                helpQueue.get("所属部门").setContentValue(item.getName(),item.getId());
                            }
                        });
                    }

                    @Override
                    protected int getItemViewLayoutId(int position, CarInfoBean.User_dept_arrEntity item) {
                        return R.layout.activity_seal_select_anim_item;
                    }
                };
                makeRecyclerView(applyAdapterDeparts);
                return super.setClickListener(clickListener);
            }
        }
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpQueue.get("所属部门").startAnimator();
                    }
                })
                .setItemTitle("所属部门")
        );
        //用车性质
        helpQueue.add(new HelpCreateSelectDialogShowy(this) {
            @Override
            public HelpCreateSelectDialogShowy setClickListener(View.OnClickListener clickListener) {
                applyAdapterNature = new SuperBaseAdapter<CarInfoBean.Cartype_Natrue_arrEntity>(activity, applyNature) {
                    @Override
                    protected void convert(BaseViewHolder holder, CarInfoBean.Cartype_Natrue_arrEntity item, int position) {
                        holder.setText(R.id.activity_seal_select_anim_item, item.getName());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismissAnimator();
                                // The id is stored as an Integer so the verification below can
                                // cast the result to int. A non-numeric id throws
                                // NumberFormatException here.
                                helpQueue.get("用车性质").setContentValue(item.getName(), Integer.valueOf(item.getId()));
                            }
                        });
                    }

                    @Override
                    protected int getItemViewLayoutId(int position, CarInfoBean.Cartype_Natrue_arrEntity item) {
                        return getCommonLayout();
                    }
                };
                makeRecyclerView(applyAdapterNature);
                return super.setClickListener(clickListener);
            }

            @Override
            public boolean verification() {
                // 0 is the unset marker written by the type picker and the INFO handler.
                if (((int) helpQueue.get("用车性质").getResult()) == 0) {
                    toast("请选择用车性质");
                    return false;
                }
                return true;
            }
        }
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpQueue.get("用车性质").startAnimator();
                    }
                })
                .setItemTitle("用车性质")
                .isStart()
        );
        // Adds only the four head views. Body and footer views are added by createFooter from
        // headSize on, so container index and queue index stay aligned.
        for (int i = 0; i < helpQueue.getSize(); i++) {
            ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).addView(helpQueue.get(i).itemView, helpQueue.get(i).getLayoutParams());
        }
        // The default body is official use, matching the "公务用车" default on the type item.
        createItemPublic();
    }

    /**
     * 租车表体
     */
    private void createItemRent() {
        // Removes from the end down to headSize, deleting queue item i together with container
        // child i. This works only while every queue item's view sits at the same index in the
        // container.
        for (int i = helpQueue.getSize() - 1; i >= headSize; i--) {
            helpQueue.remove(i);
            ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).removeViewAt(i);
        }
        //租车明细
        carTypeAdapter = null;
        // Shows one card per entry in rentDetail. Each card has car type and count fields that
        // open the shared picker, a remark field, and a delete button.
        helpQueue.add(new HelpCreateBlock(activity) {
            @Override
            public boolean verification() {
                // Only the count is checked, because every new row already gets a car type from
                // cartype. Example: with rows 1 and 2 and an empty count on row 2, this toasts
                // about 明细(2) and fails.
                for (int i = 0; i < rentDetail.size(); i++) {
                    if (StringUtil.isEmpty(rentDetail.get(i).getNumber())) {
                        toast("请选择明细(" + (i + 1) + ")租车数量");
                        return false;
                    }
                }
                return true;
            }

            @Override
            public HelpCreateBlock launch() {
                isVerification();
                // Creates the list adapter for the rental rows; it is created once each time this
                // block launches.
                rentDetailAdapter = new SuperBaseAdapter<CarBlockBean>(activity, rentDetail) {

                    @Override
                    protected void convert(final BaseViewHolder holder, CarBlockBean item, final int position) {
                        holder.setText(R.id.title, "租车明细(" + (position + 1) + ")");
                        holder.setVisible(R.id.delete,false);
                        // The tag holds the row's latest bind position. The remark watcher and
                        // both picker fields read it to find the row they belong to.
                        holder.itemView.setTag(position);
                        // The delete button shows only when there is more than one row. Deleting
                        // from the UI therefore always leaves at least one row.
                        if (rentDetail.size() != 1)
                            holder.setVisible(R.id.delete,true);
                        holder.setText(R.id.typecontent, item.getCarType());
                        holder.setText(R.id.numcontent, item.getNumber());
                        holder.setText(R.id.content_remark, item.getRemark());
                        holder.setOnClickListener(R.id.delete, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialogShowRemind("您确定要删除租车明细（" + (position + 1) + "）吗？", "", "删除", "取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Removes by the position captured when this card was
                                        // bound. notifyDataSetChanged then rebinds every card, so
                                        // titles and tags renumber from 1.
                                        rentDetail.remove(position);
                                        rentDetailAdapter.notifyDataSetChanged();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                            }

                        });
                        ((EditText) holder.getView(R.id.content_remark)).addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The row's current position, as a reused row keeps the watchers
                                // of its earlier binds.
                                rentDetail.get((int) holder.itemView.getTag()).setRemark(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        // One picker adapter serves every detail row and both the car type and
                        // count fields. It is created once per block, so makeRecyclerView runs once.
                        // detailType and rentIndex, set just before the picker opens, decide which
                        // field of which row a pick writes to.
                        if (carTypeAdapter == null) {
                            carTypeAdapter = new SuperBaseAdapter<CarChange>(activity, car) {

                                @Override
                                protected int getItemViewLayoutId(int position, CarChange item) {
                                    return getCommonLayout();
                                }

                                @Override
                                protected void convert(BaseViewHolder h, final CarChange i, int p) {
                                    h.setText(R.id.activity_seal_select_anim_item, i.getName());
                                    h.itemView.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Writes the pick into the row at rentIndex: the name
                                            // and id for a car type, or the number string for a
                                            // count.
                                            if (detailType.equals("CarType")) {
                                                rentDetail.get(rentIndex).setCarType(i.getName());
                                                rentDetail.get(rentIndex).setCar_type_id(i.getId());
                                            } else if (detailType.equals("CarNum")) {
                                                rentDetail.get(rentIndex).setNumber(i.getName());
                                            }
                                            dismissAnimator();
                                            rentDetailAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            };

                            makeRecyclerView(carTypeAdapter);
                        }


                        // Turning off focus in touch mode makes the first tap run the click
                        // listener instead of only focusing the field.
                        holder.getView(R.id.cartype).setFocusableInTouchMode(false);
                        holder.getView(R.id.cartype).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                detailType = "CarType";
                                // Refills the shared picker with car types, turning each numeric
                                // id into a string. Both CarBlockBean and onFileStr carry the id
                                // as a string.
                                car.clear();
                                for (int i = 0; i < cartype.size(); i++) {
                                    car.add(new CarChange(cartype.get(i).getName(), "" + cartype.get(i).getId()));
                                }
                                carTypeAdapter.notifyDataSetChanged();
                                rentIndex = (int) holder.itemView.getTag();
                                // Opens the shared picker only after the list, rentIndex and
                                // detailType are all set, so the pick handler sees the values for
                                // this row.
                                startAnimator(4);
                            }
                        });

                        holder.getView(R.id.carnum).setFocusableInTouchMode(false);
                        holder.getView(R.id.carnum).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                detailType = "CarNum";
                                car.clear();
                                // Fills the picker with the count choices. Each choice uses the
                                // same string as label and id, and only the label is written back.
                                for (int i = 0; i < carNum.size(); i++) {
                                    car.add(new CarChange(carNum.get(i), carNum.get(i)));
                                }
                                carTypeAdapter.notifyDataSetChanged();
                                rentIndex = (int) holder.itemView.getTag();
                                startAnimator(4);
                            }
                        });
                    }

                    @Override
                    protected int getItemViewLayoutId(int position, CarBlockBean item) {
                        return R.layout.activity_car_help_block_item_last;
                    }
                };
                // Hands the adapter to the block, which then shows the rows.
                super.initViews(rentDetailAdapter);
                return this;
            }
        }.launch().setTAG("明细"));
        helpQueue.add(new HelpCreateBlockAdd(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row gets the first car type, an empty count and an empty remark. With no
                // car types loaded, only a toast is shown and no row is added.
                if (cartype != null && cartype.size() > 0) {
                    rentDetail.add(new CarBlockBean(cartype.get(0).getName(), "" + cartype.get(0).getId(), "", ""));
                    rentDetailAdapter.notifyDataSetChanged();
                } else {
                    toast("请添加租车车型");
                }
                rentDetailAdapter.notifyDataSetChanged();
            }
        }).setItemTitle("+增加租车明细"));
        //起止地点
        helpQueue.add(new HelpCreateEditText(activity)
                .setItemTitle("起止地点")
                .isStart());
        //发车时间
        helpQueue.add(new HelpCreateSelectDialogDataPick(activity) {
            @Override
            public void onSure(Date date) {
                super.onSure(date);
                // Changing the departure clears the return time, so the return must be picked
                // again and checked against the new departure.
                helpQueue.get("返回时间").clear();
            }
        }
                .setData("发车时间", DateType.TYPE_YMDHM)
                .setItemTitle("发车时间")
                .isStart()
        );
        //返回时间
        helpQueue.add(new HelpCreateSelectDialogDataPick(activity) {
            @Override
            public void onSure(Date date) {
                // A return time needs a departure to compare against; until one is set, the pick
                // is rejected.
                if (StringUtil.isEmpty(helpQueue.get("发车时间").getResult().toString())) {
                    toast("请选择发车时间");
                } else {
                    // Results hold epoch seconds. Example: departure at 08:00 and return at 10:00
                    // the next day give subStart = 93600 and 93600 / 86400 = 1, so the days field
                    // shows 2. A same-day return shows 1.
                    long subStart = date.getTime() / 1000 - (long) helpQueue.get("发车时间").getResult();
                    // A return equal to the departure is accepted here, unlike the official-use
                    // check.
                    if (subStart >= 0) {
                        super.onSure(date);
                        ((TextView) helpQueue.get("用车天数").getContentView()).setText(((int) (subStart / (3600 * 24)) + 1) + "");
                    } else {
                        // A return before the departure is cleared rather than kept.
                        clear();
                        toast("发车时间不能大于返回时间");
                    }
                }
            }
        }
                .setData("返回时间", DateType.TYPE_YMDHM)
                .setItemTitle("返回时间")
                .isStart());
        //用车天数
        helpQueue.add(new HelpCreateExhibition(activity)
                .setItemTitle("用车天数"));
        createFooter();
    }

    /**
     * 申请类型为公务用车的表体
     */
    private void createItemPublic() {
        // Same tail removal as in createItemRent, so either body can replace the other.
        for (int i = helpQueue.getSize() - 1; i >= headSize; i--) {
            helpQueue.remove(i);
            ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).removeViewAt(i);
        }

        //会议活动时间
        helpQueue.add(new HelpCreateSelectDialogDataPick(activity) {
            @Override
            public String myVerificationTitle() {
                return "会议活动时间不能为空";
            }

            @Override
            public void onSure(Date date) {
                super.onSure(date);
                // Changing the meeting time clears the return time, so the return is checked again
                // against the new meeting time.
                helpQueue.get("返回单位时间").clear();
            }
        }
                .setData("会议活动时间", DateType.TYPE_YMDHM)
                .setItemTitle("会议活动时间")
                .isStart()
        );

        //返回单位时间
        helpQueue.add(new HelpCreateSelectDialogDataPick(activity) {
            @Override
            public String myVerificationTitle() {
                return "返回单位时间不能为空";
            }

            @Override
            public void onSure(Date date) {
                if (StringUtil.isEmpty(helpQueue.get("会议活动时间").getResult().toString())) {
                    toast("请选择会议活动时间");
                } else {
                    long subStart = date.getTime() / 1000 - (long) helpQueue.get("会议活动时间").getResult();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // Rejects a return in the same minute as the meeting, or one not after it.
                    // Example: a meeting at 10:00:00 and a return at 10:00:30 give subStart = 30,
                    // but both format as the same minute, so the pick is cleared.
                    if (sdf.format(date).equals(sdf.format(new Date((long) helpQueue.get("会议活动时间").getResult() * 1000))) || subStart <= 0) {
                        clear();
                        toast("会议活动时间不能大于等于返回单位时间");
                    } else {
                        super.onSure(date);
                    }
                }
            }
        }
                .setData("返回单位时间", DateType.TYPE_YMDHM)
                .setItemTitle("返回单位时间")
                .isStart());

        //始发地
        helpQueue.add(new HelpCreateExhibition(activity)
                .setItemTitle("始发地")
                .setContentValue("局机关")
        );

        //途径地
        helpQueue.add(new HelpCreateEditText(activity)
                .setItemTitle("途径地")
        );

        //目的地
        helpQueue.add(new HelpCreateEditText(activity)
                .setItemTitle("目的地")
                .isStart());
        //表尾
        createFooter();
    }

    /**
     * 表尾
     */
    private void createFooter() {
        // Resets the categories to officials checked and other unchecked. This matches the default
        // label "机关干部" and the hidden "其他" field added below.
        personTypes.clear();
        personTypes.add(new PersonType(true, "机关干部"));
        personTypes.add(new PersonType(false, "其他"));
        // Opens PersonTypeActivity with requestCode and the current check list; onActivityResult
        // applies the result.
        helpQueue.add(new HelpCreateSelectActivity(activity)
                .startActivityResult(PersonTypeActivity.class, requestCode)
                .putSerializable("ITEM", personTypes)
                .putSerializable("TITLE", "人员类型")
                .setItemTitle("人员类型")
                .setContentValue("机关干部")
        );
        //机关干部-人员选择
        helpQueue.add(new HelpCreateSelectActivity(activity)
                .putSerializable("personSelected", null)
                .putSerializable("personChoiceType", "personChoiceMultiple")
                .startActivityResult(PersonActivity.class, 1002)
                .setBack(new HelpCreate.CallBack() {
                    @Override
                    public void callBack() {

                    }
                })
                .setItemTitle("机关干部")
                .isStart()
        );
        // Stays hidden until "其他" is checked in the person-type result or an edited record has
        // qita text.
        helpQueue.add(new HelpCreateEditText(activity)
                .setItemTitle("其他")
                .isStart()
                .setVisibility(View.GONE)
        );
        //用车事由
        if (helpQueue.get("申请类型").getContentValue().equals("租车申请")) {
            helpQueue.add(new HelpCreateEditTextMult(activity)
                    .setItemTitle("租车事由")
                    .isStart());
        } else if (helpQueue.get("申请类型").getContentValue().equals("公务用车")) {
            helpQueue.add(new HelpCreateEditTextMult(activity)
                    .setItemTitle("用车事由")
                    .isStart());
        }

        //上传附件
        helpQueue.add(new HelpCreateUploadImage(activity).setItemTitle("上传附件"));
        //短信提醒
        helpQueue.add(new HelpCreateSwitch(activity).setItemTitle("短信提醒"));
        //流转至
        helpQueue.add(new HelpCreateSelectActivity(CarCreateActivity.this)
                .putSerializable("isFlow", true)
                .putSerializable("personSelected", copySelect)
                .putSerializable("personRole", true)
                .putSerializable("personChoiceType", "personChoiceSingle")
                .startActivityResult(PersonActivity.class, 1003)
                .setItemTitle("流转至")
                .isStart()
                .last()
        );
        // Adds every view from headSize to the end, so the new body and footer follow the head in
        // queue order.
        for (int i = headSize; i < helpQueue.getSize(); i++) {
            ((LinearLayout) findViewById(R.id.ll_activity_car_create_container)).addView(helpQueue.get(i).itemView, helpQueue.get(i).getLayoutParams());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the person-type result. Other request codes are left to the super call
        // above.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            personTypes.clear();
            // Stores the returned list and hands it back to the item, so the next open shows the
            // current checks.
            personTypes.addAll((ArrayList<PersonType>) data.getSerializableExtra("ITEM"));
            ((HelpCreateSelectActivity) helpQueue.get("人员类型")).putSerializable("ITEM", personTypes);
            if (personTypes != null && personTypes.size() != 0) {
                String personTypeName = "";
                // Joins the names of the checked entries, shows each field whose category is
                // checked, and hides and empties each unchecked one so it submits blank. Example:
                // with both checked the text is "机关干部,其他," before trimming.
                for (int i = 0; i < personTypes.size(); i++) {
                    if (personTypes.get(i).getCheck())
                        personTypeName += personTypes.get(i).getName() + ",";
                    if (personTypes.get(i).getName().equals("机关干部")) {
                        if (personTypes.get(i).isCheck) {
                            helpQueue.get("机关干部").setVisibility(View.VISIBLE);
                        } else {
                            helpQueue.get("机关干部").setVisibility(View.GONE);
                            helpQueue.get("机关干部").setContentValue("", "");
                        }
                    }
                    if (personTypes.get(i).getName().equals("其他")) {
                        if (personTypes.get(i).isCheck) {
                            helpQueue.get("其他").setVisibility(View.VISIBLE);
                        } else {
                            helpQueue.get("其他").setVisibility(View.GONE);
                            helpQueue.get("其他").setContentValue("", "");
                        }
                    }
                }
                // Drops the trailing comma. If nothing is checked the label keeps its previous
                // text.
                if (!StringUtil.isEmpty(personTypeName)) {
                    personTypeName = personTypeName.substring(0, personTypeName.length() - 1);
                    helpQueue.get("人员类型").setContentValue(personTypeName);
                }
            }

        }
    }

    /**
     * initView must run before the request, because the INFO handler notifies adapters and sets
     * items that initView creates.
     */
    @Override
    public void createItem() {
        initView();
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=usecaradd", new PurchaseEditRequestBean(UserManager.Id(), "").toString(), "INFO");
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_create;
    }

    /**
     * Submits only when every item passes verification and the item titled by
     * activity_car_create_field_11 has a result that parses to 0. Integer.parseInt throws on a
     * non-numeric result.
     */
    private void requestString() {
        if (helpQueue.verification() && Integer.parseInt(helpQueue.get(getString(R.string.activity_car_create_field_11)).getResult().toString()) == 0)
            onFileStr();
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // The title comes from the "TITLE" extra set by start.
        setTitle(getIntent().getStringExtra("TITLE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter view when the activity is destroyed.
        presenter.detachView();
    }

    @Override
    public void onFileStr() {
        // For each field the ternaries read only titles that exist in the current body. Official
        // use sends the meeting and return times, origin, route and destination. Rental sends the
        // departure and return times, sends the route as origin, leaves the other two addresses
        // empty and adds rentDetail as JSON. The ID is empty for a new record. The response tag is
        // CREATE when TYPE is "0" and EDITTEXT otherwise.
        String type = helpQueue.get("申请类型").getContentValue() + "";
        presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=addUseCar",
                new CarCreateBeanRequest(
                        StringUtil.isEmpty(getIntent().getStringExtra("ID")) ? "" : getIntent().getStringExtra("ID") + "",
                        type.equals("公务用车") ? "1" : "2",
                        UserManager.Id() + "",
                        helpQueue.get("申请人").getResult() + "",
                        helpQueue.get("所属部门").getResult() + "",
                        type.equals("公务用车") ? helpQueue.get("会议活动时间").getResult() + "" : helpQueue.get("发车时间").getResult() + "",
                        type.equals("公务用车") ? helpQueue.get("返回单位时间").getResult() + "" : helpQueue.get("返回时间").getResult() + "",
                        type.equals("公务用车") ? helpQueue.get("始发地").getResult() + "" : helpQueue.get("起止地点").getResult() + "",
                        type.equals("公务用车") ? helpQueue.get("途径地").getResult() + "" : "",
                        type.equals("公务用车") ? helpQueue.get("目的地").getResult() + "" : "",
                        type.equals("公务用车") ? helpQueue.get("用车事由").getResult() + "" : helpQueue.get("租车事由").getResult() + "",
                        helpQueue.get("用车性质").getResult() + "",
                        helpQueue.get("机关干部").getResult() + "",
                        helpQueue.get("其他").getResult() + "",
                        helpQueue.get("流转至").getResult() + "",
                        helpQueue.get("短信提醒").getResult() + "",
                        GalleryList.images.getIds() + "",
                        type.equals("公务用车") ? "" : JSON.toJSONString(rentDetail) + ""
                ).toString(), getIntent().getStringExtra(TYPE).equals("0") ? CREATE : EDITTEXT);
    }

    @Override
    public void onNewStringData(String jsonStr, String param) {
        switch (param) {
            // Scrolls to the top, then fills every picker list from the response. Applicant and
            // department default to their first entries, nature goes back to unset, and one
            // default rental row is made.
            case "INFO":
                ((NestedScrollView) this.findViewById(R.id.srcollview)).scrollTo(0, 0);
                carInfoBean = JSON.parseObject(jsonStr, CarInfoBean.class);
                applyDepment.clear();
                applyDepment.addAll(carInfoBean.getUser_dept_arr());
                if (applyDepment != null && applyDepment.size() > 0) {
                    helpQueue.get("所属部门").setContentValue(applyDepment.get(0).getName(), applyDepment.get(0).getId());
                }
                applyAdapterDeparts.notifyDataSetChanged();
                applyNature.clear();
                applyNature.addAll(carInfoBean.getCartype_one_arr());
                helpQueue.get("用车性质").setContentValue("请选择", 0);
                applyAdapterNature.notifyDataSetChanged();
                nameList.clear();
                nameList.addAll(carInfoBean.getUser_role_arr());
                if (nameList != null && nameList.size() > 0) {
                    helpQueue.get("申请人").setContentValue(nameList.get(0).getName(), nameList.get(0).getId());
                }
                nameAdapter.notifyDataSetChanged();
                // The two type options are appended on each INFO response.
                applyType.add("公务用车");
                applyType.add("租车申请");
                //rentDetail
                cartype.clear();
                cartype.addAll(carInfoBean.getCartype());
                rentDetail.clear();
                if (cartype != null && cartype.size() > 0) {
                    rentDetail.add(new CarBlockBean(cartype.get(0).getName(), cartype.get(0).getId() + "", "", ""));
                }
                // "始发地" exists at this point because initView built the official-use body before
                // INFO was requested.
                helpQueue.get("始发地").setContentValue(carInfoBean.getStart_address());
                for (int i = 1; i < 51; i++) {
                    carNum.add(i + "");
                }
                // The bottom "流转" button appears only when this flag equals 1, and it is the only
                // place here that calls requestString.
                if (carInfoBean.getIcon().getHQFW_YCGL_XJSQ_LZ() == 1) {
                    MyTextView mTvBottom = ((MyTextView) findViewById(R.id.tv_common_create_bottom));
                    mTvBottom.setVisibility(View.VISIBLE);
                    mTvBottom.setText("流转");
                    mTvBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestString();
                        }
                    });
                }
                // When editing, loads the record only after INFO, because the EDIT handler reads
                // carInfoBean and the filled lists.
                if (!getIntent().getStringExtra(TYPE).equals("0"))
                    presenter.getNewStringData("_R=Modules&_M=JDI&_C=Car&_A=usecaradd", new usecaraddBeanRequest(UserManager.Id(), getIntent().getStringExtra("ID")).toString(), EDIT);
                break;
            case CREATE:
                toast("新建成功");
                // A new record is done, so the screen closes with a refresh.
                baseFinishRefresh();

                break;
            case EDITTEXT:
                toast("编辑成功");
                handlerRefresh();
                // After an edit, returns to CarManagerActivity with FLAG_ACTIVITY_CLEAR_TOP.
                CarManagerActivity.start(this.activity, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            case EDIT:
                CarEditBean carEditBean = JSON.parseObject(jsonStr, CarEditBean.class);
                CarEditBean.DataEntity data = carEditBean.getData();
                // The head values are set before the body is rebuilt, so createFooter titles the
                // reason field to match the record's type.
                helpQueue.get("申请类型").setContentValue(data.getApp_name(), Integer.valueOf(data.getApp_id()));
                helpQueue.get("申请人").setContentValue(data.getCreate_name(), data.getCreate_id());
                helpQueue.get("所属部门").setContentValue(data.getDept_name(), Integer.valueOf(data.getCreate_dept()));
                helpQueue.get("用车性质").setContentValue(data.getType_name(), Integer.valueOf(data.getCarapp_type()));
                // app_id 1 rebuilds the official-use body and 2 the rental body. Each fills its
                // own fields, with times kept as epoch-second Integers.
                if (data.getApp_id() == 1) {
                    createItemPublic();
                    helpQueue.get("会议活动时间").setContentValue(Integer.valueOf(data.getStart_time()), Integer.valueOf(data.getStart_time()));
                    helpQueue.get("返回单位时间").setContentValue(Integer.valueOf(data.getEnd_time()), Integer.valueOf(data.getEnd_time()));
                    helpQueue.get("始发地").setContentValue(data.getStart_address());
                    helpQueue.get("途径地").setContentValue(data.getMid_address());
                    helpQueue.get("目的地").setContentValue(data.getEnd_address(), data.getEnd_address());
                } else if (data.getApp_id() == 2) {
                    createItemRent();
                    // Swaps in the rental nature list but keeps the record's nature set above,
                    // unlike a type pick in the UI, which resets it.
                    applyNature.clear();
                    applyNature.addAll(carInfoBean.getCartype_two_arr());
                    applyAdapterNature.notifyDataSetChanged();
                    rentDetail.clear();
                    // Replaces the default rows with the record's details, turning the numeric car
                    // type id and number into strings.
                    for (int i = 0; i < carEditBean.getData().getCardetail_arr().size(); i++) {
                        rentDetail.add(new CarBlockBean(carEditBean.getData().getCardetail_arr().get(i).getCar_type_name(), carEditBean.getData().getCardetail_arr().get(i).getCar_type_id() + "", carEditBean.getData().getCardetail_arr().get(i).getNumber() + "", carEditBean.getData().getCardetail_arr().get(i).getRemark()));
                    }
                    rentDetailAdapter.notifyDataSetChanged();
                    helpQueue.get("起止地点").setContentValue(data.getStart_address(), data.getStart_address());
                    helpQueue.get("发车时间").setContentValue(Integer.valueOf(data.getStart_time()), Integer.valueOf(data.getStart_time()));
                    helpQueue.get("返回时间").setContentValue(Integer.valueOf(data.getEnd_time()), Integer.valueOf(data.getEnd_time()));
                    helpQueue.get("用车天数").setContentValue(Integer.valueOf(data.getDays()), Integer.valueOf(data.getDays()));
                }
                //机关干部 其他
                personTypes.clear();
                personTypes.add(new PersonType(true, "机关干部"));
                if (StringUtil.isEmpty(data.getQita())) {
                    personTypes.add(new PersonType(false, "其他"));
                    helpQueue.get("人员类型").setContentValue("机关干部");
                } else {
                    personTypes.add(new PersonType(true, "其他"));
                    helpQueue.get("人员类型").setContentValue("机关干部,其他");
                    helpQueue.get("其他").setVisibility(View.VISIBLE).setContentValue(data.getQita(), data.getQita());
                }
                helpQueue.get("机关干部").setContentValue(data.getLing_name(), data.getLing_ids());
                ((HelpCreateSelectActivity) helpQueue.get("机关干部")).putSerializable("personSelected", getSelectStaffBean(data.getLing_ids(), data.getLing_name()));
                // is_mes equal to 1 turns the SMS switch on.
                helpQueue.get("短信提醒").setContentValue(data.getIs_mes() == 1 ? true : false);
                if (helpQueue.get("申请类型").getContentValue().equals("租车申请")) {
                    helpQueue.get("租车事由").setContentValue(data.getRemark());
                } else if (helpQueue.get("申请类型").getContentValue().equals("公务用车")) {
                    helpQueue.get("用车事由").setContentValue(data.getRemark());
                }
                // Loads the record's attachments into the upload item.
                setFileBeans(data.getFile());
                break;
            case RULES:
                break;
        }
    }
}
