package com.borland.internetbeans;

/**
 * A <code>SubmitException</code> object encapsulates an exception
 * that occurs during a post-back operation within the Servlet processing
 * engine.
 *
 * Because it is possible for several components within a Form
 * to throw an exception within a single post-back operation,
 * the {@link SubmitEvent} property <code>Exceptions</code> encapsulates an
 * array of <code>SubmitException</code> objects, one for each component
 * that threw an exception.
 *
 * @see SubmitHandler#postFields
 *
 */
public class SubmitException {
  /**
   * One instance per failing component. The component and its cause are set once in the
   * constructor and never changed afterwards.
   */
  private Exception rootCause;
  private IxComponent component;

  /**
   * Gets the exception that occurred during post-back
   * operation against a component by the {@link SubmitHandler} <code>PostFields</code> method.
   *
   * @return The Exception object that was thrown during a post-back
   * operation on the component.
   *
   */
  public Exception getRootCause() {
    return rootCause;
  }

  /**
   * Gets the component that threw an exception
   * during the {@link SubmitHandler} <code>PostFields</code> method.
   *
   * @return The component that threw an exception when the
   * <code>PostFields</code> method set its value.
   *
   */
  public IxComponent getComponent() {
    return component;
  }

  /**
   * Creates the object recorded by the {@link SubmitHandler}
   * <code>PostFields</code> method if a component
   * throws an exception during a post-back operation.
   *
   * @param component The component for which the exception occurred.
   * @param e The Exception object that <code>component</code> threw.
   *
   */
  public SubmitException(IxComponent component, Exception e) {
    // Neither argument is checked for null, so getters return exactly what the caller passed in.
    this.component = component;
    this.rootCause = e;
  }
}
