/*
 * Represents one project from a JSON list: its code, name and id, plus a nested list of
 * GetProjectTaskModel entries read from the "task" key. The object prints as its project name.
 */
package com.jalsatix.mypspl.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProjectListResponse {
    @SerializedName("ProjectCode")
    @Expose
    private String ProjectCode;
    @SerializedName("project")
    @Expose
    private String projectname;

    @SerializedName("projectId")
    @Expose
    private String projectId;

    /**
     * Gson builds this list from the "task" array, and it is null, not empty, when that key is
     * absent.
     */
    @SerializedName("task")
    @Expose
    private List<GetProjectTaskModel> list;



    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<GetProjectTaskModel> getList() {
        return list;
    }

    public void setList(List<GetProjectTaskModel> list) {
        this.list = list;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    /**
     * Returns only the name, so anything that renders the object as text shows the project name,
     * or null if "project" was absent.
     */
    @Override
    public String toString() {

        return projectname;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String ProjectCode) {
        this.ProjectCode = ProjectCode;
    }
}
