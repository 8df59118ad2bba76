package org.talleto.roboapp.classes;

/**
 * A blocked number as stored by database/DbBlock.
 */
public class BlockList {

    private String id,name,mobile;

    public BlockList(String id,String name,String mobile)
    {
        this.id = id;
        this.name = name;
        this.mobile = mobile;
    }

    public String getMobile() {
        return  mobile;
    }
}
