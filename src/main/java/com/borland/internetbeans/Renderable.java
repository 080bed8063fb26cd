package com.borland.internetbeans;

/**
 * Runtime components must be able to handle themselves.
 */
public interface Renderable {

    /**
     * Generates end result in target HTML of this Internetbeans component.
     */
    public void render(OutputWrapper writer);

}
