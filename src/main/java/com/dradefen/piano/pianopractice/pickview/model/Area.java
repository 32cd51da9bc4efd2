/*
 * Plain bean for one row of the city asset, extended by City and Province; pid holds the id of the
 * parent row, linking each district to its city and each city to its province.
 */
package com.dradefen.piano.pianopractice.pickview.model;

/** A district of the city asset: pid is the id of its city. */
public class Area {
    private String pid;
    private String code;
    private String id;
    private String name;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
