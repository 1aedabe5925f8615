/*
 * Keeps the images picked for upload as a HashSet for duplicate checks, plus a static list,
 * imageBeans, that holds the same beans in pick order. Each add stamps a 1-based index, remove
 * renumbers the later ones, and getSortList sorts the list by that index after dropping beans
 * still marked as cache. commit clears the cache marks, and getLocalImagePath takes out the images
 * not yet uploaded. getIds builds the id string and then empties the gallery, so it comes last.
 */
package com.fenberen.oa.base.uploadiamge.util;

import android.util.Log;

import com.fenberen.oa.base.uploadiamge.Gallery;
import com.fenberen.oa.base.uploadiamge.bean.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class GalleryList extends HashSet<ImageBean> {

    public static GalleryList images = new GalleryList();
    public static final String symbol = ";";//排序拼接

    /**
     * Static, so every GalleryList writes to this one list while each instance has its own set.
     */
    private static ArrayList<ImageBean> imageBeans = new ArrayList<>();
    private ImageFull listener;

    public boolean add(ImageBean imageBean) {
        if (imageBean == null)
            return false;

        boolean result;

        // The index is set before insertion, so a new bean gets the next position: with two beans
        // in the set it receives 3. If an equal bean is already stored, the passed bean is marked
        // -1 and the stored one keeps its index.
        imageBean.setIndex(size() + 1);
        result = super.add(imageBean);

        if (result) {//添加成功
            imageBeans.add(imageBean);
        } else {//false
            imageBean.setIndex(-1);//默认为-1
        }
        return result;
    }

    public void clear() {
        super.clear();
        imageBeans.clear();
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Removing through the iterator lets beans leave the set while it is being walked.
        Iterator<ImageBean> iterator = iterator();
        while (iterator.hasNext()) {
            ImageBean next = iterator.next();
            if (next.isCache()) {
                iterator.remove();
                gettList().remove(next);
            }
        }
    }

    /**
     * 得到缓存数量
     */
    public int cacheSize() {
        int result = 0;
        ArrayList<ImageBean> imageBeans = gettList();
        for (int i = 0; i < imageBeans.size(); i++) {
            if (imageBeans.get(i).isCache())
                result++;
        }
        return result;
    }

    /**
     * 排序
     */
    public ArrayList<ImageBean> getSortList() {
        // Cache-marked beans are dropped first, so the sorted list holds committed picks only; the
        // returned list is the static field itself, not a copy.
        clearCache();
        Collections.sort(imageBeans, new Comparator<ImageBean>() {
            @Override
            public int compare(ImageBean lhs, ImageBean rhs) {
                if (lhs.index > rhs.index) {
                    return 1;
                } else if (lhs.index < rhs.index) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return imageBeans;
    }

    public static ArrayList<ImageBean> gettList() {
        return imageBeans;
    }

    /**
     * 去除集合内指定元素
     *
     * @param imageBean
     */
    public void remove(ImageBean imageBean) {
        ImageBean imageBean1 = null;
        Iterator<ImageBean> iterator = iterator();
        while (iterator.hasNext()) {
            ImageBean next = iterator.next();
            if (next.equals(imageBean)) {
                iterator.remove();
                gettList().remove(imageBean);
                imageBean1 = next;
            }
        }
        if (imageBean1 == null) {
            return;
        }

        // Later indices close the gap: with indices 1, 2, 3, removing the bean at 2 turns 3 into
        // 2.
        for (int i = 0; i < gettList().size(); i++) {
            if (imageBean1.index < gettList().get(i).index) {
                gettList().get(i).index = gettList().get(i).index - 1;
            }
        }
    }

    /**
     * 获取指定元素
     */
    public ImageBean get(ImageBean imageBean) {
        ImageBean image = null;
        for (int i = 0; i < imageBeans.size(); i++) {
            if (imageBeans.get(i).equals(imageBean)) {
                image = imageBeans.get(i);
                break;
            }
        }
        return image;
    }

    /**
     * 得到拼接的图片id
     */
    public String getIds() {
        // Ids are joined in index order, each followed by the separator, so ids 5 and 9 give
        // "5;9;"; the gallery is then cleared, so a second call returns an empty string.
        ArrayList<ImageBean> sortList = getSortList();
        String ids = "";
        for (int i = 0; i < sortList.size(); i++) {
            ids += sortList.get(i).getId() + symbol;
        }
        Log.i("flag", "GalleryList.java+getIds+140" + ids);
        clear();
        return ids;
    }

    /**
     * 获取未上传的图片
     */
    public List getLocalImagePath() {
        List<File> paths = new ArrayList<>();
        Iterator<ImageBean> iterator = iterator();
        while (iterator.hasNext()) {
            ImageBean next = iterator.next();
            // Beans neither from the network nor marked as cache leave both the set and the list
            // and are handed back as files.
            if (!next.isNet() && !next.isCache()) {//未上传的滤清
                paths.add(new File(next.getPath()));
                imageBeans.remove(next);
                iterator.remove();
            }
        }
        return paths;
    }

    /**
     * 提交: 取消所有图片的缓存标记并通知刷新
     */
    public void commit() {
        ArrayList<ImageBean> imageBeans = gettList();
        for (int i = 0; i < imageBeans.size(); i++) {
            // Once the cache marks are cleared, clearCache and getSortList keep these beans.
            imageBeans.get(i).setCache(false);
        }
        Gallery.setRefresh(true);
    }

    public interface ImageFull {
        void listener();
    }


    /**
     * 判断图片是否重复  通过路径和名称
     */
    public boolean containsPathAName(String path, String name) {
        ArrayList<ImageBean> imageBeans = gettList();
        boolean hasSame = false;
        for (int i = 0; i < imageBeans.size(); i++) {
            // A match needs both the path and the name to be equal; the scan goes over the static
            // list.
            if (imageBeans.get(i).getPath().equals(path) && imageBeans.get(i).getName().equals(name)) {
                hasSame = true;
                break;
            }
        }
        return hasSame;
    }
}
