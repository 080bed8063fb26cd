/*
 * Creates a Database and stores it in the session under the tag's id on first use. Later requests
 * reuse the stored one. The body is always included, and the end tag writes nothing.
 */
package com.borland.internetbeans.taglib;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * JSP tag ease of use environment for Database components.
 *
 */
public
class DatabaseTag implements Tag {

  private String password;
  private String username;
  private String url;
  private String driver;
  private String databaseId;
  /**
   * Created in the constructor. It is connected only when no Database is already stored in the
   * session under the id.
   */
  protected Database database;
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
  }

  public int doEndTag() throws JspException {
    return EVAL_PAGE;
  }

  public int doStartTag() throws JspException {
    // If a Database already exists under this id, the tag's url, driver and login attributes are
    // ignored.
    if (pageContext.getAttribute(getId(), PageContext.SESSION_SCOPE) instanceof Database)
      return EVAL_BODY_INCLUDE;

    try {
      // The getters turn a null username or password into an empty string. The url and driver are
      // passed as they are.
      database.setConnection(new ConnectionDescriptor(getUrl(),
          getUsername(),
          getPassword(),
          false, getDriver()));
      pageContext.setAttribute(getId(), database, PageContext.SESSION_SCOPE);
      return EVAL_BODY_INCLUDE;
    } catch (DataSetException exc) {
      // removeAttribute without a scope clears the name from every scope, so a failed connection
      // leaves nothing stored under the id.
      pageContext.removeAttribute(getId());
      pageContext.getServletContext().log("internetbeans:DataSetException", exc);
      // The full exception goes to the servlet log, and the JspException carries only its toString
      // text.
      throw new JspException(exc.toString());
    }
  }

  public String getPassword() {
    return password == null ? "" : password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getUsername() {
    return username == null ? "" : username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getDriver() {
    return driver;
  }

  public void setDriver(String driver) {
    this.driver = driver;
  }

  public String getId() {
    return databaseId;
  }

  public void setId(String databaseId) {
    this.databaseId = databaseId;
  }

  public DatabaseTag() {
    database = new Database();
  }
}
