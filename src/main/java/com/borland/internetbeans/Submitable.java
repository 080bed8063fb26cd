package com.borland.internetbeans;

/**
 * Defines the methods and properties that submit components implement.
 * <br>
 * The internetbeans package methods and properties
 * for generating submit events are defined by the <code>Submitable</code> interface.
 * <br>
 * This interface defines the following properties:
 *
 * <br>
 *  <code>NamedAction</code> The name of the page method that is fired when
 *  the component is submitted.
 *
 */
public interface Submitable {

  /**
   * The name of the page method to be called when the component is submitted.
   * If it is <code>null</code>, no method is called.
   */
  public String getNamedAction();
  /**
   * Setting null means no page method is called on submit.
   */
  public void setNamedAction(String action);

  /**
   * Fires an
   * {@link SubmitEvent}
   * to all the listeners registered for such events.
   *
   * @param evt
   * The {@link SubmitEvent} object.
   *
   */
  public void fireSubmitPerformed(SubmitEvent evt);

  /**
   * Registers an object to listen for submit events
   *
   * @param l
   * The SubmitEvent listener to add
   *
   */
  public void addSubmitListener(SubmitListener l);

  /**
   * Removes an object that listens for submit events
   * fired by this object.
   * If the object is not registered, there are no side effects.
   *
   * @param l
   * The SubmitEvent listener to remove.
   *
   */
  public void removeSubmitListener(SubmitListener l);

}
