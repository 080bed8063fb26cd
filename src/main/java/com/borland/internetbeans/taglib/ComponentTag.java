package com.borland.internetbeans.taglib;

import com.borland.internetbeans.Binder;
import com.borland.internetbeans.HtmlParser;
import com.borland.internetbeans.IxComponent;
import com.borland.internetbeans.OutputWrapper;
import com.borland.internetbeans.ParseUnit;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Serves as the base class for all controls on a JSP-based page,
 * consistent with the JSP page life-cycle.
 *
 * ComponentTag is a base class for all JSP tags that are capable of rendering
 * an internetbeans component.   ComponentTag provides the common functionality
 * of all ComponentTag objects.
 * <ul>
 * <li>Each derived class's {@link ComponentTag#newComponent newComponent} method
 * creates the internetbeans component that will render itself on the JSP
 * page.  Each derived class overrides <code>newComponent</code>, providing
 * an instance of the component that is appropriate for the given tag and
 * its derivative.
 * </ul>
 * <ul>
 * <li>To configure the internetbeans component after it has been created
 * but before the tag has been processed, the derived class overrides the
 * {@link ComponentTag#preWireComponent preWireComponent} method, which allows the
 * derived class to set certain properties common to all such components
 * of the derived tag.
 * </ul>
 * <ul>
 * <li>After the JSP body is processed, the derived class adjusts any
 * residual settings on the internetbeans component within the
 * <code>postWireComponent()</code> method. Each derived class overrides
 * the <code>postWireComponent()</code> to configure the component
 * based on the JSP body.
 */
public
abstract class ComponentTag
    implements BodyTag {

  protected String id;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  protected IxComponent component;

  protected boolean active;
  protected boolean cached = false;
  protected BodyContent bodyContent;
  protected Tag parent;
  protected PageContext pageContext;

  public Tag getParent() {
    return parent;
  }

  public void setParent(Tag t) {
    parent = t;
  }

  public void setPageContext(PageContext pc) {
    pageContext = pc;
  }

  public void release() {
    pageContext = null;
    parent = null;
    bodyContent = null;
  }

  public int doEndTag() throws JspException {
    // Renders the component that doAfterBody may have replaced with its render delegate, then
    // registers it.
    component.render(OutputWrapper.newWrapper(pageContext.getOut()));

    registerWithBinder();
    // The component goes to the binder only after rendering, so postFields on a later request can
    // find it.
    return EVAL_PAGE;
  }

  public int doStartTag() throws JspException {
    createAndWireComponent();
    if (id != null) {
      // Exposes the component under its id to scripting on the page before the body is evaluated.
      pageContext.setAttribute(id, component);
    }
    // The body is buffered so that doAfterBody can parse it as HTML instead of writing it straight
    // out.
    return BodyTag.EVAL_BODY_BUFFERED;
  }

  public void setBodyContent(BodyContent b) {
    bodyContent = b;
  }

  public int doAfterBody() throws JspException {
    // cached is reset to false on every doStartTag, so the body is applied each time unless a
    // subclass sets it.
    if (!this.cached) {
      applyBodyContent();
    }

    // SKIP_BODY stops the body after one pass, so it is applied exactly once.
    return Tag.SKIP_BODY;
  }

  public void doInitBody() throws JspException {

  }

  public ComponentTag() {
    active = true;
  }

  protected abstract IxComponent newComponent();

  protected abstract void preWireComponent();

  protected abstract void postWireComponent();

  private void createAndWireComponent() {
    component = newComponent();
    preWireComponent();
    cached = false;
  }

  private void applyBodyContent() {
    final HtmlParser parser = new HtmlParser();
    try {
      // Any tag markup in the JSP body is parsed and merged into the component instead of being
      // output directly.
      final ParseUnit[] units = parser.parseString(bodyContent.getString());
      mergeParsedUnits(units);
      // Everything that follows, including rendering and binder registration, works on the
      // delegate and not the original component.
      component = component.getRenderDelegate();
      postWireComponent();
      onBodyApplied();
    } catch (IOException exc) {
      pageContext.getServletContext().log("internetbeans:IOException", exc);
      // On an IO failure, postWireComponent and onBodyApplied are skipped and the failure is
      // logged; only the active flag records it.
      active = false;
    }
  }

  private void onBodyApplied() {
  }

  /**
   * Merges the first main tag of the parsed JSP body into the component,
   * together with its body up to the last end tag.
   */
  private void mergeParsedUnits(final ParseUnit[] units) {
    // Only the first main tag is merged; later ones are ignored because of the break.
    for (int i = 0; i < units.length; i++) {
      if (!units[i].isMainTag())
        continue;

      // Tell the component about its main tag.
      final ParseUnit main = units[i];

      // Bind the component
      component.mergeTag(main.getTagName(), new HashMap(main.getAttributes()), main.isEmptyTag());

      // if we have body,
      if (!main.isEmptyTag())
        component.mergeBody(units, i + 1, findEndTagIndex(units, i));

      break;
    }
  }

  /**
   * Finds the index of the last end tag in a ParseUnit array.
   * The startIndex parameter is used merely as a minimum value.
   */
  private int findEndTagIndex(final ParseUnit[] units, final int startIndex) {
    // Scans backwards so the outermost closing tag is chosen instead of the first one found.
    for (int i = units.length - 1; i > startIndex; i--)
      if (units[i].isEndTag())
        return i;
    return startIndex;
  }

  /**
   * Provides a mechanism for the internetbeans component associated with the tag
   * to be added to the binder stored in the session scope, if one is present.
   */
  private void registerWithBinder() {
    final Binder binder = (Binder) pageContext.getAttribute(JspBinder.ATTRIBUTE_KEY, PageContext.SESSION_SCOPE);
    // A component with an empty identifier is rendered but never bound, so postFields cannot reach
    // it.
    if ((binder != null) && (component.getIdentifier().length() > 0))
      binder.addObject(component);
  }
}
