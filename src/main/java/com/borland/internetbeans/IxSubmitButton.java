package com.borland.internetbeans;

/**
* &lt;input type="submit"&gt;This is a special button which submits the whole form when
* it's clicked.
*/
public class IxSubmitButton extends AbstractIxButton implements Submitable {

  /**
   * Serialized with the button; its listeners are not.
   */
  private SubmitSupport submitSupport = new SubmitSupport();

  /**
   * @return the named action
   */
  public String getNamedAction() {
    return submitSupport.getNamedAction();
  }

  /**
   * Sets the named action
   * @param value the named action
   */
  public void setNamedAction(String value) {
    submitSupport.setNamedAction(value);
  }

  /**
   * Called by this object to fire a {@link SubmitEvent} to all {@link
   * SubmitListener}s.
   * @param event event to fire
   */
  public void fireSubmitPerformed(SubmitEvent event) {
    submitSupport.fireSubmitPerformed(event);
  }

  /**
   * Adds a listener which will respond to {@link SubmitEvent}s
   * @param listener listener to add
   */
  public synchronized void addSubmitListener(SubmitListener listener) {
    submitSupport.addSubmitListener(listener);
  }

  /**
   * Removes a listener from the receiver set
   * @param listener listener to remove
   */
  public synchronized void removeSubmitListener(SubmitListener listener) {
    submitSupport.removeSubmitListener(listener);
  }

  /**
   * Returns the fixed feature flag value 1; no other value is ever returned here.
   */
  public int getFeatures() {
    return Feature.SUBMIT;
  }

  public IxSubmitButton() {}

  public static final String INPUT_TYPE = "submit";

  protected String getInputType() {
    return INPUT_TYPE;
  }

}
