// Stand-in for the platform's form-report custom title FormCustomTitle (value type).
package com.zalmevel.teams.formreport.customtitle;

public class FormCustomTitle {

    private Long id;
    private String title;

    public FormCustomTitle() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
