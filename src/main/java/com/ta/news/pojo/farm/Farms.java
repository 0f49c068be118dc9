package com.ta.news.pojo.farm;

import java.util.ArrayList;

public class Farms {
    private boolean success;
    private int totalPages;
    private ArrayList<FarmData> data = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<FarmData> getData() {
        return data;
    }
}
