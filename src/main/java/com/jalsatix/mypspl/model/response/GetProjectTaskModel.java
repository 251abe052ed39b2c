package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One task of a project, from the "task" list of ProjectListResponse.
 */
public class GetProjectTaskModel {

    @SerializedName("taskId")
    @Expose
    private String taskId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getTaskId() {
        return taskId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // The task spinner shows this text.
        return name;
    }

}
