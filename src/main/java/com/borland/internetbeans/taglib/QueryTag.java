/*
 * Connects a QueryDataSet to a JSP page and keeps it across requests in the session under the tag
 * id. On start, the tag looks up the set in the session. If the set is missing, it builds one from
 * the sql statement and a Database found by name, stores it and opens it. If the set already
 * existed and the session holds a JspBinder, that binder posts fields first. A new binder for this
 * id then replaces it, and the set is exposed to the page under the same id.
 */
package com.borland.internetbeans.taglib;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

/**
 * This tag is used to associate a QueryDataSet with a DatabaseTag.
 * The data set is kept in the session under the tag id and is opened
 * with the tag's sql statement.
 *
 * @see DatabaseTag
 * @see QueryDataSet
 *
 */
public class QueryTag implements Tag {
  /**
   * Query text, used only when a new data set is built; once the set is in the session, changing
   * this has no effect.
   */
  private String statement;
  /**
   * Attribute name of the Database. When it is null or empty, the id of the nearest enclosing
   * DatabaseTag is used instead.
   */
  private String database;
  /**
   * Key for the data set in both session and page scope, and the name given to the new JspBinder.
   */
  private String id;

  /**
   * Filled by findBinder from the session and used only within the same doStartTag call.
   */
  private JspBinder binder;
  private QueryDataSet dataSet;

  protected Tag parent;

  protected PageContext pageContext;

  public Tag getParent() {
    return this.parent;
  }

  public void setParent(final Tag parent) {
    this.parent = parent;
  }

  public void setPageContext(final PageContext pageContext) {
    this.pageContext = pageContext;
  }

  public void release() {
    pageContext = null;
    parent = null;
  }

  public int doEndTag() throws JspException {
    return EVAL_PAGE;
  }

  public int doStartTag() throws JspException {
    // The && short-circuit means openDataSet runs first and findBinder is consulted only for a set
    // that was already in the session, so the first request posts no fields.
    if (openDataSet() && findBinder()) {
      binder.postFields(pageContext);
    }
    // Always replaces the session binder with one named for this id, after any earlier binder has
    // posted, so a later doStartTag finds this one.
    pageContext.setAttribute(JspBinder.ATTRIBUTE_KEY, new JspBinder(getId()),
                             PageContext.
                             SESSION_SCOPE);
    // Page scope, so tags in the body can reach the data set by id through findAttribute.
    pageContext.setAttribute(id,dataSet);
    return EVAL_BODY_INCLUDE;
  }

  private boolean findBinder() {
    binder = (JspBinder) pageContext.getAttribute(JspBinder.ATTRIBUTE_KEY,
        PageContext.SESSION_SCOPE);
    return (binder != null);
  }

  /**
   * Returns false when it had to create the set and true when the session already held one. In
   * both cases the set is opened.
   */
  private boolean openDataSet() throws JspException {
    // find query if already initialized
    dataSet = (QueryDataSet) pageContext.getAttribute(getId(),
          PageContext.SESSION_SCOPE);
    if (dataSet == null) {
      try {
        final Database database = findDatabase();

        dataSet = new QueryDataSet();
        dataSet.setQuery(new QueryDescriptor(database, getStatement(), null, true, 0));

        // Stored before open. If open throws, the catch removes it again, so a failed set is not
        // left in the session.
        pageContext.setAttribute(getId(), dataSet,
                                 PageContext.SESSION_SCOPE);

        dataSet.open();

        return false; // not initialized
      } catch (DataSetException se) {
        // removeAttribute with a name only clears it from every scope. The cause is then logged
        // and rethrown as a JspException carrying just its text.
        pageContext.removeAttribute(getId());
        pageContext.getServletContext().log("internetbeans:DataSetException", se);
        throw new JspException(se.toString());
      }
    } else {
      dataSet.open();
      return true; // already initialized
    }
  }

  /**
   * Example: with database unset and a DatabaseTag with id db1 two levels up, the loop skips the
   * direct parent and looks up db1. findAttribute searches page, request, session and application
   * scope.
   */
  private Database findDatabase() {
    String db = getDatabase();
    if (db == null || db.length() == 0) {
      Tag tag = getParent();
      while (tag != null) {
        if (tag instanceof DatabaseTag) {
          db = ( (DatabaseTag) tag).getId();
          break;
        } else {
          tag = tag.getParent();
        }
      }
    }
    return (Database) pageContext.findAttribute(db);
  }

  public String getStatement() {
    return statement;
  }

  public void setStatement(final String statement) {
    this.statement = statement;
  }

  public String getDatabase() {
    return database;
  }

  public void setDatabase(final String database) {
    this.database = database;
  }

  public String getId() {
    return id;
  }

  public void setId(final String id) {
    this.id = id;
  }
}
