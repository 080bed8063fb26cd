package com.borland.internetbeans;

import java.beans.Beans;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * This is the default PageProducer implementation. It parses and regenerates
 * HTML or XML files with additional functionality.
 * @see IxPageProducer
 */
public class PageProducer implements Serializable, Cloneable, Renderable, Binder {

    /* parsed HTML */
    private ParseUnit[] units;

    /* used to parse HTML into ParseUnits */
    private HtmlParser parser;

    /* identifies which HTML file to parse */
    private String htmlFileName;

    /* keep track of last size, to use as initial guess for new one */
    private int lastContentLength;

    /* root path for HTML file name */
    private String rootPath;

    /* The context associated with the package. Used for retrieving the */
    /* web application resources when in a servlet context */
    private ServletContext servletContext;

    /* The content type of this service output, such as xml or html */
    private String contentType = "text/html";

    /* Components are first generated, then rendered many times.
     * 'Built' is the state of the page production process. */
    private volatile boolean built;

    /* Objects is a mapping of controls or pageproducer elements by HTML id or control name.
     * If the file is valid, all controls should be in objects.
     * The search order is id, then control name.  Html ID always takes precedence,
     * since ambiguity is otherwise possible. */
    protected Map ixObjects;

    protected Map cartList;

    /* Fully sequential list of components only, in order.
     * Used for getObjectsByClass() */
    private IxComponent[] components;

    /* Fully sequential list of renderables.
     * This is what is used to generate the content. */
    private Renderable[] renderables;

    /* These sets and mappings are all produced or updated by indexFormControls().
     * sourceObjects will contain the id= and name= of components */
    private Set sourceObjects;
    /* names of postable controls in the HTML forms */
    private Set controlNames;
    /* form numbers by form name */
    private Map formNumbers;
    /* index of the current form being parsed */
    private int currentFormIndex;


    /* Scans through the HTML file before joining the components,
     * to find the closing tags of control pairs. */
    private int findClosingTag(int openPos, String[] tags) {
        if (tags.length == 0) return openPos;
        for (int i = openPos + 1; i < units.length; i++) {
            ParseUnit unit = units[i];
            if (!unit.isTag())
                continue;
            String tagName = unit.getTagName();
            for (int j = 0; j < tags.length; j++) {
                if (tagName.equals(tags[j]))
                    return i;
            }
        }
        return units.length;
    }

    /**
     * Splits the parsed units into literal text and the bound components
     * that render their elements, and stores both lists for reuse.
     */
    private void buildComponents() {
        List rends = new ArrayList();
        List comps = new ArrayList();
        StringBuffer sb = new StringBuffer();

        if (units == null) {
            /* no template was loaded */
            renderables = new Renderable[] {
                    new RenderableString(Res.errorReadingTemplateMessage)};
            components = new IxComponent[0];
            return;
        }

        for (int i = 0; i < units.length; i++) {
            ParseUnit unit = units[i];
            if (!unit.isMainTag()) {
                sb.append(unit);
            } else {
                /* use html ID to identify the IxComponent */
                IxComponent target = null;
                String key = unit.getIdAttribute();
                if (key != null)
                    target = (IxComponent)ixObjects.get(key);
                if (target == null) {
                    /* try using form.name to identify the control */
                    key = unit.getNameAttribute();
                    if (key != null) {
                        int formNo = -1;
                        String formName = unit.getFormName();
                        if (formName != null && formName.length() > 0) {
                            String ctlName = AbstractIxControl.controlName(formName, key);
                            target = (IxComponent)ixObjects.get(ctlName);
                            if (target == null) {
                                Integer integer = (Integer)(formNumbers.get(formName));
                                if (integer != null) formNo = integer.intValue();
                            }
                        } else {
                            formNo = unit.getFormNumber();
                        }
                        /* try by form number */
                        if (target == null && formNo > -1) {
                            String ctlName =
                                AbstractIxControl.controlName(formNo, key);
                            target = (IxComponent)ixObjects.get(ctlName);
                        }
                    }
                }
                /* an unbound element with an href is rendered by a new IxLink */
                if (target == null && unit.getTagName().equals("") &&
                        unit.getAttribute("href") != null) {
                    target = new IxLink();
                }

                if (target == null)
                    sb.append(unit);
                else {
                    if (sb.length() > 0) {
                        rends.add(new RenderableString(sb.toString()));
                        sb.setLength(0);
                    }
                    target.mergeTag(unit.getTagName(),
                            new HashMap(unit.getAttributes()),
                            unit.isEmptyTag());
                    if (!unit.isEmptyTag()) {
                        int closingPos = findClosingTag(i, target.getClosureTags());
                        target.mergeBody(units, i + 1, closingPos);
                        i = closingPos;
                    }
                    IxComponent helper = target.getRenderDelegate();
                    rends.add(helper);
                    comps.add(helper);
                }
            }
        }
        if (sb.length() > 0)
            rends.add(new RenderableString(sb.toString()));

        /* store for reuse */
        renderables = new Renderable[rends.size()];
        rends.toArray(renderables);
        components = new IxComponent[comps.size()];
        comps.toArray(components);
    }

    /**
     * Executes the page production process and returns the resulting HTML.
     */
    public String getContent() {
        // start from the largest size seen so far plus some headroom.
        StringBuffer sb = new StringBuffer(lastContentLength + 1024);
        render(OutputWrapper.newWrapper(sb));
        lastContentLength = Math.max(sb.length(), lastContentLength);
        return sb.toString();
    }

    /* Renders the given list of renderables in order. */
    protected void render(OutputWrapper writer, Renderable[] r) {
        for (int i = 0; i < r.length; i++) {
            r[i].render(writer);
        }
    }

    /**
     * Builds the page if necessary and renders the literal text together with
     * each IxComponent bound to this PageProducer.
     */
    public void render(OutputWrapper writer) {
        ensureBuilt();
        render(writer, renderables);
    }

    /* Builds the components once, until a rebuild is requested. */
    private void ensureBuilt() {
        if (!built) {
            synchronized (this) {
                if (!built) {
                    buildComponents();
                    built = true;
                }
            }
        }
    }

    /* Duplicates the last completed generation of the original
     * runtime HTML but replaces the data components with their
     * tuplemodel-specific copy.
     *
     * target is the row-specific tuplemodel the copies are bound to.
     *
     * idMap is an output parameter.  It is filled with
     * identifier = tuple-specific IxComponent.
     */
    protected Renderable[] replicateContentForTupleModel(
            TupleModel target, Map idMap) {
        ensureBuilt();

        Renderable[] replicas = new Renderable[renderables.length];
        Map srcMap = new HashMap();

        /* clone every IxComponent associated with the PageProducer
         * and bind it to only the target tuplemodel */
        Iterator it = ixObjects.keySet().iterator();
        while (it.hasNext()) {
            Object primaryIdentifier = it.next();
            IxComponent source = (IxComponent)ixObjects.get(primaryIdentifier);
            IxComponent replica = source.cloneForTupleModel(target);
            idMap.put(primaryIdentifier, replica);
            srcMap.put(source, replica);
        }

        /* update or replace all old active components with
         * their respective replicas */
        for (int i = 0; i < replicas.length; i++) {
            Renderable comp = renderables[i];
            if (!(comp instanceof IxComponent))
                replicas[i] = renderables[i];
            else if (srcMap.containsKey(comp))
                replicas[i] = (IxComponent)srcMap.get(comp);
            else
                replicas[i] = ((IxComponent)comp).cloneForTupleModel(target);
        }

        return replicas;
    }

    //=======================================================
    //
    //                  Utilities
    //
    //======================================================

    /**
     * Returns null by default.
     */
    public Map getObjectMapByClass(Class c) {
        return null;
    }

    /**
     * Returns null by default.
     */
    public Map getObjectMap() {
        return null;
    }

    /**
     * Returns an array of the bound components that are instances of a particular class.
     * Calling this method will force a page build, and a rebuild if necessary.
     * @return An array of matches OR
     * an array of size 0 if nothing matches.
     */
    public IxComponent[] getObjectsByClass(Class target) {
        ensureBuilt();

        IxComponent[] list = new IxComponent[components.length];
        int count = 0;
        for (int i = 0; i < components.length; i++)
            if (target.isAssignableFrom(components[i].getClass()))
                list[count++] = components[i];
        IxComponent[] chopped = new IxComponent[count];
        System.arraycopy(list, 0, chopped, 0, count);
        return chopped;
    }

    /**
     * Returns an array of the IxComponents that have been bound to this
     * PageProducer.
     * Calling this method will force a page build, and a rebuild if necessary.
     */
    public IxComponent[] getObjects() {
        ensureBuilt();
        return components;
    }

    /**
     * Unbinds a component by its identifier; forces a rebuild if it was bound.
     */
    public void removeObject(IxComponent object) {
        if (object != null && ixObjects.remove(object.getIdentifier()) != null)
            needsRebuild();
    }

    /* Binds a component by its identifier; forces a rebuild if the mapping changed. */
    public void addObject(IxComponent object) {
        if (object != null && ixObjects.put(object.getIdentifier(), object) != object)
            needsRebuild();
    }

    protected void needsRebuild() {
        synchronized (this) {
            built = false;
        }
    }

    //===========================================
    //
    // Miscellaneous properties and utilities
    //
    //===========================================

    /**
     * Returns a sorted array of all the control names mapped against the PageProducer.
     */
    public String[] getControlNames() {
        String[] arr = new String[controlNames.size()];
        controlNames.toArray(arr);
        Arrays.sort(arr);
        return arr;
    }

    /**
     * Returns a sorted array of all the control names and id's mapped against the PageProducer.
     */
    public String[] getSourceObjects() {
        String[] arr = new String[sourceObjects.size()];
        sourceObjects.toArray(arr);
        Arrays.sort(arr);
        return arr;
    }

    /* Core of the two service methods getControlNames and getSourceObjects.
     * This method scans the HTML parse tree and uses the HTML ID to compute
     * the form-component names for any valid form control defined in the template. */
    private void indexFormControls() {
        boolean inForm = false;
        currentFormIndex = -1;
        sourceObjects.clear();
        controlNames.clear();
        formNumbers.clear();

        for (int i = 0; i < units.length; i++) {
            ParseUnit unit = units[i];
            if (!unit.isTag())
                continue;
            if (unit.isEndTag()) {
                if (unit.getTagName().equals("form"))
                    inForm = false;
            } else {
                String id = unit.getIdAttribute();
                Integer fi = new Integer(i);
                if (id != null)
                    sourceObjects.add(id);
                if (unit.getTagName().equals("form")) {
                    currentFormIndex++;
                    String name = unit.getNameAttribute();
                    if (name != null) {
                        formNumbers.put(name, new Integer(currentFormIndex));
                    }
                    inForm = true;
                } else if (inForm) {
                    /* A form element.  So save the name for later. */
                    /* Only some types of form elements are 'postable.' */
                    String tag = unit.getTagName();
                    if (tag.equals("input") || tag.equals("select") ||
                            tag.equals("textarea") || tag.equals("button")) {
                        String name = unit.getNameAttribute();
                        if (name != null) {
                            controlNames.add(name);
                            String ctlName =
                                AbstractIxControl.controlName(currentFormIndex, name);
                            sourceObjects.add(ctlName);
                            unit.setFormNumber(currentFormIndex);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the "mime-type" of the generated page.
     * This must be a valid MIME content string, such as "text/html".
     */
    public String getContentType() {
        return this.contentType;
    }

    /**
     * Sets the MIME type of the response.
     */
    public void setContentType(String s) {
        contentType = s;
    }

    //===========================
    //
    // Business Methods
    //
    //===========================

    /**
     * Gets the current root path property of this object. The rootPath is a fully qualified
     * path name of the directory relative to which htmlFileName is to be interpreted.
     */
    public String getRootPath() {
        return rootPath;
    }

    /**
     * Sets the current root path of this object. The rootPath is a fully qualified
     * path name of the directory relative to which htmlFileName is to be interpreted.
     *
     * Set html file must always be called before setRootPath, since setHtmlFile may modify
     * rootPath.
     */
    public void setRootPath(String s) throws FileNotFoundException {
        if (s == null) {
            if (servletContext != null)
                rootPath = null;
            return;
        }
        File f = new File(s);
        s = f.getAbsolutePath();
        /* Return without reloading */
        /* if the new name was the same. */
        if (s.equals(rootPath))
            return;

        /* If the old rootPath is a sub-directory of the new one */
        /* modify our current html file name to be relative to the new rootPath */
        if (rootPath != null && isSubPathOf(rootPath, s))
            if (htmlFileName != null)
                htmlFileName = rootPath.substring(s.length() + 1) +
                        File.separatorChar + htmlFileName;

        rootPath = s;
        if (templateExists()) reloadTemplate();
    }

    /**
     * Uses the ServletContext to resolve the root path and to load the
     * template as a web application resource.
     * @throws FileNotFoundException thrown if the html file was set beforehand
     * and failed to load.
     */
    public void setRootContext(ServletContext serverContext)
            throws FileNotFoundException {
        servletContext = serverContext;
        setRootPath(serverContext.getRealPath("/"));
        if (templateExists()) reloadTemplate();
    }

    public void setRootContext(ServletConfig config)
            throws FileNotFoundException {
        setRootContext(config.getServletContext());
    }

    private void reloadTemplate() throws FileNotFoundException {
        /* Synchronized so that parsing and indexing happen together. */
        synchronized (this) {
            try {
                if (getHtmlPath() != null) {
                    units = parser.parse(getHtmlPath());
                } else {
                    /* resource path inside the servlet context */
                    String filePath = "/" + getHtmlFile();
                    InputStream is = servletContext.getResourceAsStream(filePath);
                    if (is != null)
                        units = parser.parse(getHtmlFile(), is);
                    else
                        throw new FileNotFoundException(filePath);
                }
                indexFormControls();
            }
            catch (FileNotFoundException e) {
                throw e;
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            built = false;
        }
    }

    private boolean isSubPathOf(String p1, String p2) {
        /* p1 must be longer than p2, start with p2 and continue with a
         * separator, so that c:\test\parsex is not inside c:\test\parse. */
        if (p2.length() >= p1.length())
            return false;
        else
            return (p1.startsWith(p2) &&
                            p1.charAt(p2.length()) == File.separatorChar);
    }

    private boolean isUnderDirectory(File file, String root) {
        String fileName = file.getAbsolutePath();
        return isSubPathOf(fileName, root);
    }

    /**
     * Sets the name of the html or xml file to be rendered.
     */
    public void setHtmlFile(String s) throws FileNotFoundException {
        if (s == null)
            return;
        if (s.length() == 0)
            throw new IllegalArgumentException(Res.templateBlankMessage);
        File f = new File(s);

        /* if is absolute file name, ignore the old rootPath */
        if (f.isAbsolute()) {
            if (servletContext != null) {
                /* an absolute file replaces any servlet context */
                servletContext = null;
                rootPath = "";
            }
            /* if f is not inside of the current rootPath */
            if (rootPath.length() == 0 || !isUnderDirectory(f, rootPath)) {
                /* root path of template becomes its parent directory */
                rootPath = f.getParentFile().getPath();
                htmlFileName = f.getName();
            } else {
                htmlFileName = new File(s.substring(rootPath.length() + 1)).getPath();
            }
        } else if ("".equals(rootPath)) {        /* relative file without a root path */
            try {
                f = f.getCanonicalFile();
                rootPath = f.getParentFile().getPath();
            }
            catch (IOException io) {
                rootPath = f.getParentFile().getAbsolutePath();
            }
            htmlFileName = f.getName();
        } else {
            htmlFileName = f.getPath();
        }
        if (templateExists()) reloadTemplate();
    }

    private boolean templateExists() {
        if (htmlFileName == null)
            return false;
        else if (rootPath == null)
            return true;
        else
            return (new File(rootPath, htmlFileName).exists() ||
                    Beans.isDesignTime());
    }

    /**
     * Gets the partial path name of the html or xml file to be parsed.
     * This path name is relative to rootPath.
     */
    public String getHtmlFile() {
        return htmlFileName;
    }

    /**
     * Gets the full path name for the html or xml file to be parsed.
     * This is composed of rootPath and htmlFile, unless rootPath is null,
     * in which case getHtmlPath() returns null.
     */
    public String getHtmlPath() {
        if (getRootPath() == null)
            return null;
        File f = new File(getRootPath(), getHtmlFile());
        return f.getAbsolutePath();
    }

    /**
     * Constructor for the PageProducer.
     */
    public PageProducer() {
        servletContext = null;
        rootPath = "";
        parser = new HtmlParser();

        built = false;
        ixObjects = new HashMap();
        cartList = new HashMap();

        sourceObjects = new HashSet();
        controlNames = new HashSet();
        formNumbers = new HashMap();
        currentFormIndex = -1;
    }

    /* Simple internal class used to render strings as Renderables. */
    private static class RenderableString implements Serializable, Renderable {
        public void render(OutputWrapper writer) {
            writer.output(text);
        }

        public RenderableString(String s) {
            text = s;
        }

        private String text;    /* renderable text */
    }
}
