/*
 * Technician profile with public fields: name, avatar, title, working years, three scores, a
 * remark, a string array and a project list. The constructor fills all of them at once.
 */
package com.lansavio.tiesimerchant.module;

import java.io.Serializable;
import java.util.List;

public class Technician implements Serializable {

    public String remark;
    public String avatarUrl;
    public int techScore;
    public String technicianName;
    public String title;
    public int workingYears;
    public int attitudeScore;
    public String[] collectionList;
    public int imageScore;
    public List<TechnicianProjectBean> projectList;

    /**
     * Parameter order differs from field order, and four int parameters sit together
     * (workingYears, attitudeScore, imageScore, techScore), so a swapped argument still compiles
     * without error.
     */
    public Technician(String avatarUrl, String technicianName, String title, int workingYears, int attitudeScore, int imageScore, int techScore, String remark, String[] collectionList, List<TechnicianProjectBean> projectList) {
        this.avatarUrl = avatarUrl;
        this.technicianName = technicianName;
        this.title = title;
        this.workingYears = workingYears;
        this.attitudeScore = attitudeScore;
        this.imageScore = imageScore;
        this.techScore = techScore;
        this.remark = remark;
        this.collectionList = collectionList;
        this.projectList = projectList;

    }

}
