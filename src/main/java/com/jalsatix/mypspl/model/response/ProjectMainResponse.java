/*
 * Wraps a list of ProjectListResponse objects. With no annotations, Gson binds the field to the
 * JSON key "projectListResponse" by its field name.
 */
package com.jalsatix.mypspl.model.response;

import java.util.List;

public class ProjectMainResponse {




    List<ProjectListResponse> projectListResponse;

    public List<ProjectListResponse> getProjectListResponse() {
        return projectListResponse;
    }

    public void setProjectListResponse(List<ProjectListResponse> projectListResponse) {
        this.projectListResponse = projectListResponse;
    }
}
