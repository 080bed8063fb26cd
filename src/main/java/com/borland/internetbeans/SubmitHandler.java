package com.borland.internetbeans;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

/**
 * The <code>SubmitHandler</code> class contains the methods
 * used by the {@link com.borland.internetbeans.taglib} package components
 * to process a form post-back.
 *
 */

public abstract class SubmitHandler {

  private static IxComponent findComponentByIndex(Map objectMap, String name, int index) {
    // Component keys are built by AbstractIxControl.controlName, so a raw form name only matches
    // after it goes through the same encoding.
    return (IxComponent) objectMap.get(AbstractIxControl.controlName(index, name));
  }

  private static IxComponent findComponent(Map objectMap, String name) {
    return findComponentByIndex(objectMap, name, 0);
  }

  /**
   * Maps an image submit coordinate parameter ("name.x" / "name.y") to the
   * name of its submit component, recording the coordinate in the result.
   */
  private static String resolveSubmitParameter(final String paramName, final ServletRequest request, final Map objectMap, final Result result) {
    // An image submit input posts its click point as two parameters, "name.x" and "name.y". For
    // example, "go.x=12" resolves to "go" and sets x to 12.
    if (paramName.endsWith(".x") || paramName.endsWith(".y")) {
      int paramValue;

      try {
        // A non-numeric value, or a missing parameter which gives NumberFormatException on null,
        // leaves the name unchanged, so no coordinate is recorded.
        paramValue = Integer.parseInt(request.getParameter(paramName));
      } catch (NumberFormatException nfe) {
        return paramName;
      }

      // Removes the two-character ".x" or ".y" suffix. For example, "btn.x" becomes "btn".
      final String candidate = paramName.substring(0, paramName.length() - 2);
      final IxComponent component = findComponent(objectMap, candidate);
      // Only a submit-feature component claims the suffix, so a regular field that happens to end
      // in ".x" keeps its full name.
      if ((component != null) && Feature.isSubmit(component.getFeatures())) {

        if (paramName.endsWith(".x"))
          result.x = paramValue;
        else
          result.y = paramValue;

        return candidate;
      }
    }

    return paramName;
  }

  /**
   * Performs a post-back to a Servlet
   * from a form in the Servlet request.
   *
   * The postback updates all of the controls on the Form, potentially
   * changing the state of the components in DataSet objects on the server.
   *
   * @see Result
   * @param request The "post" picture of the form
   * @param objectMap A Map of all the components on the Form.
   * @param characterEncoding The encoding used for the post on the client Form.
   *
   * @return Any of the following information from the post-back operation:
   * <br>
   * <li> The x and y coordinates of the mouse that caused an icon to be posted.
   * <li> The reference to the {@link Submitable} object if one was posted.
   * <li> Any <code>SubmitException</code> objects that components throw while
   * writing the submitted data
   *
   * @throws ServletException Thrown if the character encoding is not supported.
   *
   */
  public static Result postFields(final ServletRequest request, final Map objectMap, final String characterEncoding) throws ServletException {
    final Result result = new Result();
    final Enumeration paramNames = request.getParameterNames();
    // Starts with every component and removes each one whose parameter arrives. Whatever is left
    // afterwards was absent from the post.
    final Set notFound = new HashSet(objectMap.values());
    while (paramNames.hasMoreElements()) {
      // When an image is clicked, both ".x" and ".y" resolve to the same submit component, so it
      // is handled twice but setSubmit simply stores it again.
      String paramName = resolveSubmitParameter((String) paramNames.nextElement(), request, objectMap, result);
      IxComponent component = findComponent(objectMap, paramName);
      // Falls back to looking up the raw name when the controlName-encoded key does not match.
      if (component == null)
        component = (IxComponent) objectMap.get(paramName);
      if (component != null) {
        if (Feature.isSubmit(component.getFeatures())) {
          result.submit = (Submitable) component;
        } else {
          final String original = request.getParameter(paramName);
          String paramValue = null;
          try {
            // The container decodes parameters as ISO-8859-1, so the original bytes are recovered
            // and decoded again in the form's real encoding.
            paramValue = new String(original.getBytes("ISO-8859-1"), characterEncoding);
          } catch (UnsupportedEncodingException uex) {
            // An unsupported encoding stops the whole post, unlike per-component failures, which
            // are collected and processing continues.
            throw new ServletException(uex);
          }
          try {
            component.setRequestParameterValue(paramValue);
          } catch (Exception e) {
            // A component that rejects its value is recorded and skipped, so the other fields are
            // still posted.
            result.exceptions.add(new SubmitException(component, e));
          }
        }
        // Submit components are removed too, so only boolean-post controls that were genuinely
        // absent get cleared below.
        notFound.remove(component);
      }
    }
    // The browser does not send boolean-post components that are unchecked, so clear them.
    Iterator iter = notFound.iterator();
    while (iter.hasNext()) {
      IxComponent component = (IxComponent) iter.next();
      // Any other missing component keeps its old value.
      if (Feature.isBooleanPost(component.getFeatures())) {
        try {
          ((AbstractIxControl) component).setValue(null);
        } catch (Exception e) {
          result.exceptions.add(new SubmitException(component, e));
        }
      }
    }
    return result;
  }

  /**
   * A vehicle for encapsulating the results
   * of a post-back operation initiated by the {@link SubmitHandler#postFields} method.
   *
   */
  public static class Result {
    private List exceptions;
    /**
     * -1 means no coordinate. isCoordinate needs both values to be zero or more.
     */
    private int y = -1;
    private int x = -1;
    private Submitable submit;

    /**
     * Gets the exceptions thrown during the post-back
     * operation against the fields of the form
     * by the <code>PostFields</code> method.
     *
     * @return The thrown exceptions; an empty array if there
     * was no exception during the post-back operation.
     *
     */
    public SubmitException[] getExceptions() {
      // Returns a new array on every call, which is empty if nothing failed.
      return (SubmitException[]) exceptions.toArray(new SubmitException[exceptions.size()]);
    }

    /**
     * Indicates whether there was an exception
     * during the post-back operation between the Form and Servlet.
     *
     * @return <code>true</code> if there was an exception.
     *
     */
    public boolean hasExceptions() {
      return exceptions.size() > 0;
    }

    /**
     * Gets the Y-coordinate of the graphic
     * icon if one is present in the post-back processing.
     *
     * @return The Y-coordinate of the mouse, as it was
     * interpreted by the <code>PostFields</code> method.
     *
     */
    public int getY() {
      return y;
    }

    /**
     * Gets the X-coordinate of the graphic
     * icon if one is present in the post-back processing.
     *
     * @return The X-coordinate of the mouse, as it was
     * interpreted by the <code>PostFields</code> method.
     *
     */
    public int getX() {
      return x;
    }

    /**
     * Tests whether the Form was posted on an image.
     *
     * @return <code>true</code> if there are x and y coordinates.
     */
    public boolean isCoordinate() {
      return x >= 0 && y >= 0;
    }

    /**
     * Gets a <code>Submitable</code> component if one is present in the
     * post-back processing.
     *
     * @return The Submitable object the user clicked, if one exists;
     * otherwise <code>null</code>.
     *
     */
    public Submitable getSubmit() {
      return submit;
    }

    /**
     * Only SubmitHandler creates a Result, so the exception list is never null.
     */
    private Result() {
      this.exceptions = new ArrayList();
    }
  }
}
