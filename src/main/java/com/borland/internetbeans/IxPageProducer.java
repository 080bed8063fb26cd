package com.borland.internetbeans;

import com.borland.dx.dataset.DataModule;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetAware;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
* The class which orchestrates input to and output from {@link
* IxComponent}s, adapted to use with user session data. Posted fields are
* handed to the session's copies of the components, and a submit event is
* fired when a submit control was posted.
* <p>
* Note: This is <b>not</b> thread-safe, therefore you should expect that
* request &amp; response posts and gets are sequential and consistent for each
* session. Otherwise, you will end up with out-of-sync data.
* </p>
* <p>
* The replicated components, renderables and tuple models are cached within
* the HttpSession.
* </p>
*/
public class IxPageProducer extends PageProducer {

  /**
   * Returns the next unique instance number.
   */
  private static synchronized int nextInstanceId() {
    // Synchronized so that concurrent producers never receive the same number.
    return ++instanceCounter;
  }

  /**
   * Removes this page producer - and any of its associated
   * data - from the provided session.
   * @param session http session to remove from
   */
  public void removeFromSession(HttpSession session) {
    session.removeAttribute(sessionAttributeName);
  }

  /**
   * With no tuple model set, a data module wins; otherwise one is built only when exactly one
   * distinct data set is found among the components.
   */
  private TupleModel createSessionTupleModel(SessionBundle sessionBundle) {
    if (tupleModel == null) {
      if (dataModule != null) setTupleModel(new DataModuleTupleModel(dataModule));
      else {
        DataSet[] set = collectDataSets();
        if (set.length == 1) {
          setTupleModel(new DataSetTupleModel(set[0]));
        }
      }
    }
    // The session receives a replica keyed by the shared model, so session edits stay apart from
    // the template.
    if (tupleModel != null) {
      TupleModel sessionTupleModel = tupleModel.replicate();
      sessionBundle.tupleModels.put(tupleModel, sessionTupleModel);
      return sessionTupleModel;
    }
    else {
      return null;
    }
  }

  public DataSet getSessionDataSet(HttpSession session) {
    TupleModel model = getSessionTupleModel(session);
    // Throws unless the tuple model is a DataSetTupleModel; the session is still prepared before
    // the check.
    if (tupleModelType == SET_TYPE) {
      return ( (DataSetTupleModel) model).getDataSet();
    }
    throw new IllegalStateException(Res.dataModuleSetMessage);
  }

  private DataSet[] collectDataSets() {
    Set dataSets = new HashSet();
    Iterator it = ixObjects.keySet().iterator();
    while (it.hasNext()) {
      Object o = ixObjects.get(it.next());
      if (o instanceof DataSetAware) {
        dataSets.add( ( (DataSetAware) o).getDataSet());
      }
    }
    // Components without a data set contribute null, which must not count toward the single data
    // set rule.
    dataSets.remove(null);
    return (DataSet[]) dataSets.toArray(new DataSet[dataSets.size()]);
  }

  /**
   * A missing session bundle shows up as a NullPointerException and is then created, so the first
   * call on a fresh session builds all session state.
   */
  public TupleModel getSessionTupleModel(HttpSession session) {
    try {
      SessionBundle sessionBundle = (SessionBundle)session.getAttribute(
          sessionAttributeName);
      return (TupleModel)sessionBundle.tupleModels.get(this.tupleModel);
    }
    catch (NullPointerException e) {
      return (TupleModel)createSessionBundle(session).tupleModels.get(this.
          tupleModel);
    }
  }

  /**
   * If the {@link TupleModel} being set is a {@link DataModuleTupleModel}, then
   * record that, so we know what kind of tuples we are dealing with.
   */
  public void setTupleModel(TupleModel tupleModel) {
    this.tupleModel = tupleModel;
    // init is called on every set, so a null model throws NullPointerException.
    this.tupleModel.init(this);
    // The recorded type decides which of getSessionDataSet and getSessionDataModule may succeed.
    if (this.tupleModel instanceof DataModuleTupleModel) {
      tupleModelType = MODULE_TYPE;
    }
    else if (this.tupleModel instanceof DataSetTupleModel) {
      tupleModelType = SET_TYPE;
    }
    else tupleModelType = NONE_TYPE;
  }

  /**
   * Retrieves the DataModule that this PageProducer is using. If a DataModule
   * is not in use, an exception is thrown
   * @return the DataModule of the session's tuple model
   * @throws IllegalStateException if the TupleModel being used is not a
   *   DataModuleTupleModel
   */
  public DataModule getSessionDataModule(HttpSession session) {
    TupleModel model = getSessionTupleModel(session);
    // Throws unless the tuple model is a DataModuleTupleModel.
    if (tupleModelType == MODULE_TYPE) {
      return ( (DataModuleTupleModel) model).getDataModule();
    }
    throw new IllegalStateException(Res.dataModuleNotSetMessage);
  }
  /**
   * Retrieves the DataModule set on this PageProducer.
   * @return this.dataModule
   */
  public DataModule getDataModule() {
    return dataModule;
  }
  /**
   * Sets the DataModule from which the session tuple model is built when no
   * TupleModel has been set.
   * @param module the DataModule to use
   */
  public void setDataModule(DataModule module) {
    dataModule = module;
  }

  /**
   * Returns the session's copy of the component, looked up by its identifier, so callers must pass
   * the template component.
   */
  public IxComponent getSessionComponent(HttpSession session,
      IxComponent component) {
    Map componentMap = getSessionComponentMap(session);
    if (componentMap != null) {
      return (IxComponent)componentMap.get(component.getIdentifier());
    }
    return null;
  }

  private Map getSessionComponentMap(HttpSession session) {
    try {
      SessionBundle sessionBundle = (SessionBundle)session.getAttribute(this.
          sessionAttributeName);
      return sessionBundle.components;
    }
    catch (NullPointerException e) {
      return createSessionBundle(session).components;
    }
  }

  private Renderable[] getSessionRenderables(HttpSession session) {
    try {
      SessionBundle sessionBundle = (SessionBundle)session.getAttribute(this.
          sessionAttributeName);
      return sessionBundle.renderables;
    }
    catch (NullPointerException e) {
      return createSessionBundle(session).renderables;
    }
  }

  /**
   * Renderables are replicated against the session tuple model, which may be null when no model
   * applies.
   */
  private void replicateContent(SessionBundle bundle, TupleModel model) {
    bundle.renderables = replicateContentForTupleModel(model, bundle.components);
  }

  protected void postFields(HttpServletRequest req, HttpServletResponse resp,
                            HttpSession session) throws
      ServletException {
    // Posted fields go to the session's components; the returned encoding comes from
    // prepareResponse.
    SubmitHandler.Result result = SubmitHandler.postFields(req,
        getSessionComponentMap(session), prepareResponse(resp));
    Submitable submit = result.getSubmit();
    if (submit != null) {
      // Image submits carry the click coordinates; every other submit fires without them.
      if (result.isCoordinate()) {
        submit.fireSubmitPerformed(new SubmitEvent(submit, req, resp, session,
            result.getExceptions(), result.getX(), result.getY()));
      }
      else {
        submit.fireSubmitPerformed(new SubmitEvent(submit, req, resp, session,
            result.getExceptions()));
      }
    }
  }

  // PRIVATE BODY

  private static class SessionBundle {
    Map tupleModels = new HashMap();
    Map components = new HashMap();
    Renderable[] renderables;
  }

  private static int instanceCounter = 0;
  private static final int SET_TYPE = 1;
  private static final int MODULE_TYPE = 2;
  private static final int NONE_TYPE = 0;
  private String sessionAttributeName;
  private TupleModel tupleModel;
  private DataModule dataModule;
  private int tupleModelType = NONE_TYPE;
  private Locale locale;

  /**
   * The tuple model must be replicated before content, since the renderables are built against it.
   */
  private SessionBundle createSessionBundle(HttpSession session) {
    SessionBundle sessionBundle = new SessionBundle();
    TupleModel sessionTupleModel = createSessionTupleModel(sessionBundle);
    replicateContent(sessionBundle, sessionTupleModel);
    // Stored under this producer's own attribute name, so several producers can share one session.
    session.setAttribute(sessionAttributeName, sessionBundle);
    return sessionBundle;
  }

  private HttpSession getOrCreateSession(HttpServletRequest req) {
    HttpSession session = req.getSession(true);
    if (session.getAttribute(sessionAttributeName) == null) {
      createSessionBundle(session);
    }
    return session;
  }

  private String prepareResponse(HttpServletResponse response) {
    response.setContentType(getContentType());
    if (getLocale() != null) response.setLocale(getLocale());
    String encoding = response.getCharacterEncoding();
    // ISO-8859-1 is used when the container reports no character encoding.
    if (encoding == null) encoding = "ISO-8859-1";
    return encoding;
  }
  public void servletPost(HttpServlet servlet, HttpServletRequest req,
                          HttpServletResponse resp) throws
      ServletException, IOException {
    HttpSession session = getOrCreateSession(req);
    TupleModel sessionTupleModel = getSessionTupleModel(session);
    if (sessionTupleModel == null) {
      // Without a tuple model, fields are posted without begin/end write brackets.
      postFields(req, resp, session);
    }
    else {
      // endWrite runs even if postFields throws.
      sessionTupleModel.beginWrite();
      try {
        postFields(req, resp, session);
      } finally {
        sessionTupleModel.endWrite();
      }
    }
  }

  public void servletGet(HttpServlet servlet, HttpServletRequest req,
                         HttpServletResponse resp) throws IOException {
    HttpSession session = getOrCreateSession(req);
    TupleModel sessionTupleModel = getSessionTupleModel(session);
    // Content type and locale must be set before the output wrapper is created from the response.
    prepareResponse(resp);
    OutputWrapper out = OutputWrapper.newWrapper(resp);
    if (sessionTupleModel == null) render(out, getSessionRenderables(session));
    else {
      // endRead runs even if rendering throws.
      sessionTupleModel.beginRead();
      try {
        render(out, getSessionRenderables(session));
      } finally {
        sessionTupleModel.endRead();
      }
    }
  }
  public IxPageProducer() {
    // Session attribute name: this class's name plus a unique instance number
    sessionAttributeName = IxPageProducer.class.getName() + '#' +
        Integer.toString(nextInstanceId(), 16);
  }
  public Locale getLocale() {
    return locale;
  }
  public void setLocale(Locale locale) {
    this.locale = locale;
  }

}
