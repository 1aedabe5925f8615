package com.fenberen.oa.workspace.help_detail;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a detail screen in their order, found by title, tag, request code or index.
 */
public class HelpDetailManager {
    private final List<HelpDetail> rows = new ArrayList<>();

    public HelpDetail add(HelpDetail row) {
        rows.add(row);
        return row;
    }

    /**
     * The first row with this title, or null.
     */
    public HelpDetail get(String title) {
        for (HelpDetail row : rows) {
            if (title.equals(row.getTitle())) {
                return row;
            }
        }
        return null;
    }

    public HelpDetail get(int index) {
        return rows.get(index);
    }

    public int getSize() {
        return rows.size();
    }

    public HelpDetail getTAG(String tag) {
        for (HelpDetail row : rows) {
            if (tag.equals(row.getTAG())) {
                return row;
            }
        }
        return null;
    }

    /**
     * The row that starts a screen with this request code, or null.
     */
    public HelpDetail getByRequest(int requestCode) {
        for (HelpDetail row : rows) {
            if (row instanceof HelpDetailStartActivity && ((HelpDetailStartActivity) row).getRequestCode() == requestCode) {
                return row;
            }
        }
        return null;
    }
}
