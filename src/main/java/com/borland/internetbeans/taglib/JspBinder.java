package com.borland.internetbeans.taglib;

import com.borland.internetbeans.Binder;
import com.borland.internetbeans.IxComponent;
import com.borland.internetbeans.SubmitHandler;
import com.borland.internetbeans.Submitable;
import com.brabetix.runtimedh.ObfuscatedNameResolver;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * Tracks the internetbeans components of a JSP page.
 *
 * <ul>
 * <li>Each tag posts itself to the JspBinder
 * instance, which tracks the individual components by identifier.
 * The binder is registered in the name <code>ATTRIBUTE_KEY</code>
 * under <code>PageContext.SESSION_SCOPE</code>.
 * <br>
 * This registration allows components on the page after this point to
 * access the JspBinder instance.
 * <li>The <code>PostFields</code> method posts the request parameters to the
 * tracked components.
 * </ul>
 *
 */

public
class JspBinder
    implements Serializable, Binder {

  private Map objects = new HashMap();
  private String modelName;

  public Map getObjectMapByClass(Class cls) {
    throw new UnsupportedOperationException("Method getObjectMapByClass() not yet implemented.");
  }

  public Map getObjectMap() {
    throw new UnsupportedOperationException("Method getObjectMap() not yet implemented.");
  }

  public IxComponent[] getObjectsByClass(Class cls) {
    throw new UnsupportedOperationException("Method getObjectsByClass() not yet implemented.");
  }

  public IxComponent[] getObjects() {
    return null;
  }

  public void removeObject(IxComponent value) {
    // Keyed by identifier, so a component with the same identifier replaces the earlier one in
    // addObject.
    objects.remove(value.getIdentifier());
  }

  public void addObject(IxComponent value) {
    objects.put(value.getIdentifier(), value);
  }

  private static final Class[] pageContextParamTypes;

  static {
    // The page method that fireMethod looks up must take exactly one PageContext parameter.
    pageContextParamTypes = new Class[]{PageContext.class};
  }

  /**
   * Invokes the specified method, taking the PageContext,
   * on the page that is currently processing the request.
   *
   * fieldName is the name of the method to invoke.
   */
  public void fireMethod(String fieldName, PageContext ctx) throws JspException {
    try {
      // The method named by fieldName is found on the page's runtime class and called with ctx as
      // its only argument.
      ObfuscatedNameResolver.findMethod(
          ctx.getPage().getClass(),
          fieldName,
          pageContextParamTypes)
          .invoke(ctx.getPage(), new Object[]{ctx});
    }

    catch (InvocationTargetException exc) {
      Throwable realXcpt = exc.getTargetException();
      StringWriter sw = new StringWriter();
      realXcpt.printStackTrace(new PrintWriter(sw));
      String temp = sw.toString();
      // Cut the stack trace off at the reflective call from this method.
      int index = temp.indexOf("at " + JspBinder.class.getName() + ".fireMethod");
      // If the marker is missing, or is at index 0, the full trace is kept.
      if (index > 0)
        temp = temp.substring(0, index).trim();
      ctx.getServletContext().log("internetbeans:Exception", realXcpt);
      throw new JspException(temp);
    } catch (Exception exc) {
      ctx.getServletContext().log("internetbeans:Exception", exc);
      throw new JspException(exc.toString());
    }
  }

  public void postFields(final PageContext ctx) throws JspException {
    final ServletRequest servletRequest = ctx.getRequest();
    final String encoding = ctx.getResponse().getCharacterEncoding();
    SubmitHandler.Result result = null;

    try {
      // Falls back to ISO-8859-1 when the response has no encoding, which makes the decoding in
      // SubmitHandler leave the text unchanged.
      result = SubmitHandler.postFields(servletRequest, objects, encoding == null ? "ISO-8859-1" : encoding);
    } catch (ServletException e) {
      throw new JspException(e.getMessage());
    }

    // Stored in request scope under the Result class name, so code later in the same request can
    // read the coordinates and exceptions.
    ctx.setAttribute(result.getClass().getName(), result, PageContext.REQUEST_SCOPE);

    final Submitable action;
    final String resultFieldName;

    // A page method is called only when a submit component was posted and it has a named action.
    if (((action = result.getSubmit()) != null) && ((resultFieldName = action.getNamedAction()) != null))
      fireMethod(resultFieldName, ctx);
  }

  public void bind(final PageContext pageContext) {
    // Stored in session scope under ATTRIBUTE_KEY, which is where ComponentTag.registerWithBinder
    // looks it up.
    pageContext.setAttribute(JspBinder.ATTRIBUTE_KEY, this, PageContext.SESSION_SCOPE);
  }

  public String getModelName() {
    return modelName;
  }

  public JspBinder(String name) {
    modelName = name;
  }

  public JspBinder() {
  }

  /**
   * This is the JspBinder class name, so it matches the key used in bind and in ComponentTag.
   */
  static final String ATTRIBUTE_KEY = JspBinder.class.getName();
}
