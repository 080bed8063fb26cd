package com.borland.internetbeans;

import java.util.EventListener;

/**
 * Defines an object that can listen for {@link Submitable} events.
 * <P>
 * To create a listener class, you must implement the <code>SubmitListener</code>
 * interface. Then to listen for events, you implement the listener class,
 * and you invoke the {@link Submitable} object's <code>AddSubmitListener</code>
 * method for each listener.
 *
 * For example, you might add the following code to specify a listener:
 * <pre>
 * {@link Submitable} submitable = ...;
 * MyListener mylistener = new MyListener();
 * <b>submitable.{@link Submitable#addSubmitListener addSubmitListener}</b>(mylistener);
 * </pre>
 * At run time, when a submit event is fired, the {@link Submitable} object
 * calls the listener object's {@link #submitPerformed} method.
 * <br>
 * To add more than one listener to the component, use a different listener
 * object for each <code>addSubmitListener</code> call.
 *
 * @see Submitable
 *
 */
public interface SubmitListener extends EventListener {

  /**
   * Responds to the occurrence of any submit event.
   *
   */
  void submitPerformed(SubmitEvent evt);
}
