// Stand-in for the platform's paging holder Page (value type: page number and size in, total count and rows out).
package com.zalmevel.teams.core.orm.mybatis;

import java.util.ArrayList;
import java.util.List;

public class Page<T> {

    private int pageNo = 1;
    private int pageSize = 10;
    private boolean autoCount = true;
    private long totalCount;
    private List<T> result = new ArrayList<>();

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /** Switches counting of the total on or off (fluent form of setAutoCount). */
    public Page<T> autoCount(boolean autoCount) {
        this.autoCount = autoCount;
        return this;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isAutoCount() {
        return autoCount;
    }

    public void setAutoCount(boolean autoCount) {
        this.autoCount = autoCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getResult() {
        return result;
    }

    public void setResult(List<T> result) {
        this.result = result;
    }
}
