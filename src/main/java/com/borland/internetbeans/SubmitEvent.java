package com.borland.internetbeans;

import java.util.EventObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * A <code>SubmitEvent</code> object is sent by a Submitable object
 * to any <code>SubmitListener</code> when it calls that listener's
 * <code>SubmitPerformed</code> method.
 *
 * Where possible, the <code>SubmitEvent</code> provides access to the
 * Servlet processing context in which the Submitable object is operating.
 *
 */
public class SubmitEvent extends EventObject {
  /**
   * Holds whatever array the caller passed; it is not copied, so changes made through the caller's
   * reference show up here.
   */
  private SubmitException[] exceptions;
  /**
   * -1 means no coordinate was given; only the seven-argument constructor overwrites it.
   */
  private int coordY = -1;
  private int coordX = -1;
  private HttpSession session;
  private HttpServletResponse response;
  private HttpServletRequest request;

  /**
   * Returns the <code>SubmitException</code> objects that occurred during the
   * submit operation, if any.
   *
   * @return The <code>SubmitException</code> objects that occurred during the
   * {@link SubmitHandler} <code>PostFields</code> method.
   *
   */
  public SubmitException[] getExceptions() {
    return exceptions;
  }

  /**
   * Indicates whether an exception has occurred during a submit operation.
   *
   * @return <code>true</code> if an exception occurred during a submit operation.
   *
   */
  public boolean hasExceptions() {
    // Throws NullPointerException when the event was built with a null exception array, so callers
    // must pass an empty array when nothing failed.
    return exceptions.length > 0;
  }

  /**
   * Gets the Y-coordinate of the graphic event
   * that caused the Submitable object to generate the
   * <code>SubmitEvent</code>, if any.
   *
   * @return The Y-coordinate of the graphic event.
   * <br>
   * If no coordinate was given, this property is <code>-1</code>.
   *
   */
  public int getY() {
    return coordY;
  }

  /**
   * Gets the X-coordinate of the graphic event
   * that caused the Submitable object to generate the
   * <code>SubmitEvent</code>, if any.
   *
   * @return The X-coordinate of the graphic event.
   * <br>
   * If no coordinate was given, this property is <code>-1</code>.
   *
   */
  public int getX() {
    return coordX;
  }

  /**
   * Gets the Servlet session of the Servlet processing request that
   * caused the Submitable object to generate the <code>SubmitEvent</code>, if any.
   *
   * @return The session for the Servlet request.
   *
   */
  public HttpSession getSession() {
    return session;
  }

  /**
   * Gets the Servlet response of the Servlet processing request that
   * caused the Submitable object to generate the <code>SubmitEvent</code>, if any.
   *
   * @return The HttpServletResponse for the Servlet request that caused this event, if any.
   *
   */
  public HttpServletResponse getResponse() {
    return response;
  }

  /**
   * Gets the Servlet request of the Servlet processing request that
   * caused the Submitable object to generate the <code>SubmitEvent</code>, if any.
   *
   * @return The HttpServletRequest passed to the Servlet processing engine.
   *
   */
  public HttpServletRequest getRequest() {
    return request;
  }

  /**
   * Creates a <code>SubmitEvent</code> that is generated
   * by a call to {@link Submitable#fireSubmitPerformed} on a Submitable object.
   *
   * @param source The Submitable object that caused the event to occur.
   * @param request The <code>HTTPServletRequest</code> object passed to the
   * Servlet processing engine.
   * @param response The <code>HTTPServletResponse</code> object passed to the
   * Servlet processing engine.
   * @param session Session object for the current request.
   * @param e The <code>SubmitException</code> objects for exceptions that occurred
   * while the Servlet processing engine was interpreting the request.
   *
   * @throws IllegalArgumentException The <code>source</code> parameter is null.
   *
   */
  public SubmitEvent(Object source, HttpServletRequest request, HttpServletResponse response, HttpSession session, SubmitException[] e) {
    // EventObject rejects a null source, so this is where the documented IllegalArgumentException
    // comes from.
    super(source);
    this.request = request;
    this.response = response;
    this.session = session;
    // No null check here, unlike SubmitHandler.Result, which always has a non-null list.
    this.exceptions = e;
  }

  /**
   * Creates a <code>SubmitEvent</code> that is generated
   * by a call to {@link Submitable#fireSubmitPerformed} from a Servlet request for an image
   * that has been redirected to a Submitable object.
   *
   * @param source The Submitable object that caused the event to occur.
   * @param request The <code>HTTPServletRequest</code> object passed to the
   * Servlet processing engine.
   * @param response The <code>HTTPServletResponse</code> object passed to the
   * Servlet processing engine.
   * @param session Session object for the current request.
   * @param e The <code>SubmitException</code> objects for exceptions that occurred
   * while the Servlet processing engine was interpreting the request.
   * @param x The X-coordinate on the image
   * that caused the event to occur.
   * @param y The Y-coordinate on the image
   * that caused the event to occur.
   *
   * @throws IllegalArgumentException The <code>source</code> parameter is null.
   *
   */
  public SubmitEvent(Object source, HttpServletRequest request, HttpServletResponse response, HttpSession session, SubmitException[] e, int x, int y) {
    // Chains to the five-argument constructor first, so the x and y values replace the -1 defaults
    // afterwards.
    this(source, request, response, session, e);
    this.coordX = x;
    this.coordY = y;
  }

}
