package org.talleto.roboapp.Model;

/**
 * One entry of the editor's frame strip: a bundled frame's drawable name or a server frame's name.
 */
public class FrameModel {
    private String name;

    public FrameModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
