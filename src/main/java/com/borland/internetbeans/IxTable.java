/*
 * Renders a TableModel as an HTML table element: a thead built from each column's header renderer,
 * and a tbody showing at most rowCount records starting at startRow. The columns array maps
 * display positions to model indices and is rebuilt from the model at render time whenever it is
 * empty. Before rendering, mergeBody can pass the template's parsed table markup to
 * FormatReplicant, which matches header text to normalized model column names to rebuild the
 * columns and copies row and cell attributes onto the table. setDataSet wraps a DataSet in a
 * DBTableModel, and a model swap keeps the columns only when the normalized column names match.
 */
package com.borland.internetbeans;

import com.borland.dbswing.DBTableModel;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetAware;
import com.borland.dx.dataset.DataSetException;
import com.borland.jb.io.InputStreamToByteArray;

import java.io.InputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class IxTable extends IxComponent implements DataSetAware
{
    // Reads the rows and cells of the template table body and copies its layout onto this table.
    protected class FormatReplicant
    {

        /**
         * Text outside any open cell starts a new non-header cell, but whitespace-only text is
         * dropped so indentation between tags creates no empty cells.
         */
        protected void addCellText(String s)
        {
            if(currentCell == null)
            {
                if(s.trim().length() == 0)
                    return;
                addCell(false);
            }
            currentCell.addText(s);
        }

        /**
         * A td or th with no enclosing open tr opens a row implicitly; the new cell becomes
         * current so the text that follows lands in it.
         */
        protected Cell addCell(boolean isHeader)
        {
            if(currentRow == null)
                addRow(isHeader);
            currentCell = new Cell();
            currentCell.isHeader = isHeader;
            currentRow.addCell(currentCell);
            return currentCell;
        }

        /**
         * Clearing currentCell keeps text after a new tr from being appended to a cell of the
         * previous row.
         */
        protected Row addRow(boolean isHeader)
        {
            currentCell = null;
            currentRow = new Row();
            currentRow.isHeader = isHeader;
            rows.add(currentRow);
            return currentRow;
        }

        /**
         * Walks units from start up to end, using start tags to open rows and cells and end tags
         * to clear them; rows opened inside the first thead are flagged as header rows. Tags other
         * than thead, tr, td and th are skipped, but any text between them still goes into the
         * current or an implicit cell.
         */
        protected void readCells(ParseUnit units[], int start, int end)
        {
            for(int i = start; i < end; i++)
            {
                ParseUnit unit = units[i];
                String tagName = unit.getTagName();
                if(tagName == null)
                {
                    if(!unit.isComment())
                        addCellText(unit.toString());
                } else
                if(tagName.equals("thead"))
                {
                    if(unit.isStartTag())
                    {
                        // only the first thead section is read
                        if(theadState == CLOSED && !headFound)
                        {
                            theadState = HEAD;
                            headFound = true;
                        } else
                        {
                            // This return abandons every remaining unit, not just the second thead
                            // section.
                            return;
                        }
                    } else
                    {
                        // Once thead closes, rows that follow are body rows unless they contain a
                        // th.
                        theadState = CLOSED;
                    }
                } else
                if(tagName.equals("tr"))
                {
                    if(unit.isStartTag())
                    {
                        addRow(theadState == HEAD);
                        currentRow.attributes = unit.getAttributes();
                    } else
                    {
                        // Text that arrives after the tr closes and before the next tr opens makes
                        // a fresh implicit row through addCell.
                        currentRow = null;
                    }
                } else
                if(tagName.equals("td"))
                {
                    if(unit.isStartTag())
                    {
                        addCell(false);
                        currentCell.attributes = unit.getAttributes();
                    } else
                    {
                        currentCell = null;
                    }
                } else
                if(tagName.equals("th"))
                    if(unit.isStartTag())
                    {
                        addCell(true);
                        currentCell.attributes = unit.getAttributes();
                    } else
                    {
                        currentCell = null;
                    }
            }

        }

        /**
         * Builds one CellReplicant per table column by walking body cells in order from the first
         * body row and spilling into the next row when a row runs out of cells; each row's first
         * cell is marked as starting a row. Example: 3 columns and body rows of 2 and 2 cells give
         * row1 cell0 (starts a row), row1 cell1, row2 cell0 (starts a row). The loop is sized by
         * table.columns, so it must run after header matching has rebuilt the columns.
         */
        protected void processBodyRows()
        {
            int i = headerRowCount;
            int k = 0;
            Row row = (Row)rows.get(i);
            for(int j = 0; j < table.columns.length; j++)
            {
                if(k >= row.cells.size())
                {
                    i++;
                    if(i >= rows.size())
                        return;
                    row = (Row)rows.get(i);
                    k = 0;
                }
                bodyCells.add(new CellReplicant(((Cell)row.cells.get(k)).attributes, k == 0));
                k++;
            }
        }

        /**
         * Returns the index of the first body row, or rows.size() when every row is a header row.
         * Each header cell yields a HeaderReplicant whose field name is the normalized text (after
         * any columnNameMap lookup) and whose description is the raw trimmed text. Rowspan trace:
         * row0 holds a cell with rowspan=2, so i becomes 2; row1 decrements i to 1 and is treated
         * as a header row even when it is not flagged; row2, if not flagged, ends the scan with
         * result 2.
         */
        protected int processHeaderRows()
        {
            // i counts the rows still covered by a rowspan of an earlier header row
            int i = 1;
            for(int j = 0; j < rows.size(); j++)
            {
                Row row = (Row)rows.get(j);
                if(i > 1)
                    i--;
                else
                if(!row.isHeader)
                    return j;
                for(int k = 0; k < row.cells.size(); k++)
                {
                    Cell cell = (Cell)row.cells.get(k);
                    try
                    {
                        // Implicit cells have null attributes (NullPointerException), and a
                        // missing or non-numeric rowspan throws NumberFormatException; both leave
                        // i unchanged.
                        i = Math.max(i, Integer.parseInt((String)cell.attributes.get("rowspan")));
                    }
                    catch(NullPointerException _ex) { }
                    catch(NumberFormatException _ex) { }
                    String s = cell.getText().trim();
                    // The columnNameMap lookup uses the raw trimmed header text as its key, not
                    // the normalized form.
                    String s1 = (String)table.columnNameMap.get(s);
                    headerReplicants.add(new HeaderReplicant(IxTable.normalizeText(s1 != null ? s1 : s), s, cell.attributes, k == 0));
                }

            }

            return rows.size();
        }

        /**
         * Order matters: headerRowCount decides where the body starts, and header matching
         * replaces the columns before processBodyRows sizes its work by them. When adaptFormat is
         * off, only header matching is done. Otherwise each template row becomes one IxTableRow
         * renderer, which rendering cycles through.
         */
        public void apply()
        {
            headerRowCount = processHeaderRows();
            if(headerReplicants.size() > 0 && table.getAutoHeadingMatch())
            {
                table.applyHeaderReplicants((HeaderReplicant[])headerReplicants.toArray(new HeaderReplicant[headerReplicants.size()]));
            }
            if(!table.getAdaptFormat())
                return;
            // With no header rows, the existing headerRows renderers stay as they are.
            if(headerRowCount > 0)
            {
                Map headerAttributes[] = new Map[headerRowCount];
                for(int i = 0; i < headerRowCount; i++)
                    headerAttributes[i] = ((Row)rows.get(i)).attributes;

                table.setHeaderRowAttributes(headerAttributes);
            }
            if(headerRowCount < rows.size())
            {
                processBodyRows();
                if(bodyCells.size() > 0)
                    table.applyCellReplicants((CellReplicant[])bodyCells.toArray(new CellReplicant[bodyCells.size()]));
                // Here the body array has at least one entry, because headerRowCount is less than
                // rows.size().
                Map bodyAttributes[] = new Map[rows.size() - headerRowCount];
                for(int j = 0; j < bodyAttributes.length; j++)
                    bodyAttributes[j] = ((Row)rows.get(j + headerRowCount)).attributes;

                table.setBodyRowAttributes(bodyAttributes);
            }
        }

        private static final int UNSET = -1;
        private static final int BODY = 0;
        /**
         * theadState is HEAD while inside the first thead and CLOSED otherwise.
         */
        private static final int HEAD = 1;
        private static final int CLOSED = 0x7fffffff;
        private ArrayList rows;
        private Row currentRow;
        private Cell currentCell;
        private int theadState;
        private boolean headFound;
        private ArrayList headerReplicants;
        private ArrayList bodyCells;
        private int headerRowCount;
        /**
         * Replicant results are written through this alias straight into the enclosing table's
         * private members.
         */
        private final IxTable table = IxTable.this;

        /**
         * Parsing runs eagerly here; apply must be called afterwards to push the results onto the
         * table.
         */
        public FormatReplicant(ParseUnit units[], int start, int end)
        {
            rows = new ArrayList();
            currentRow = null;
            currentCell = null;
            theadState = CLOSED;
            headFound = false;
            headerReplicants = new ArrayList();
            bodyCells = new ArrayList();
            readCells(units, start, end);
        }
                /**
                 * Attributes stay null when the cell was created implicitly from stray text rather
                 * than from a td or th tag.
                 */
                public class Cell
                {

                    public String getText()
                    {
                        return content.toString();
                    }

                    public void addText(String s)
                    {
                        this.content.append(s);
                    }

                    public StringBuffer content;
                    public Map attributes;
                    public boolean isHeader;

                    public Cell()
                    {
                        isHeader = false;
                        content = new StringBuffer();
                    }
                }


                public class Row
                {

                    public void addCell(Cell cell)
                    {
                        // A th anywhere in a tr makes the whole row a header row, even outside
                        // thead.
                        isHeader |= cell.isHeader;
                        cells.add(cell);
                    }

                    public Map attributes;
                    public ArrayList cells;
                    public boolean isHeader;

                    public Row()
                    {
                        isHeader = false;
                        cells = new ArrayList();
                    }
                }

    }

    /**
     * Carries the cell attributes and row-start flag for one column's body cells;
     * applyCellReplicants copies them onto the matching column.
     */
    protected static class CellReplicant
    {

        public Map attributes;
        public boolean startsRow;

        public CellReplicant(Map map, boolean flag)
        {
            attributes = map;
            startsRow = flag;
        }
    }

    /**
     * fieldName is the normalized key for finding the model column; description is the header text
     * shown. Note that the constructor takes the field name first.
     */
    protected static class HeaderReplicant extends CellReplicant
    {

        public String description;
        public String fieldName;

        public HeaderReplicant(String s, String s1, Map map, boolean flag)
        {
            super(map, flag);
            fieldName = s;
            description = s1;
        }
    }


    /**
     * Picks one renderer per column, in this order: the column's own renderer; the class renderer
     * for the model column class, with Object refined to the runtime class of the row-0 value; or
     * the null-key fallback. Each pick is cloned so that per-column cell attributes set on it do
     * not change the shared default.
     */
    private void renderBody(OutputWrapper outputwrapper, int firstRow, int recordCount, int columnCount)
    {
        // No rows to show writes no tbody at all, while the header is still written.
        if(recordCount <= 0)
            return;
        int rowIndex = 0;
        IxTableCellRenderer renderers[] = new IxTableCellRenderer[columnCount];
        for(int column = 0; column < columnCount; column++)
        {
            IxTableCellRenderer renderer = columns[column].getCellRenderer();
            if(renderer == null)
            {
                try
                {
                    Class columnClass = model.getColumnClass(convertColumnIndexToModel(column));
                    if(columnClass == Object.class && getValueAt(0, column) != null)
                        columnClass = getValueAt(0, column).getClass();
                    renderer = (IxTableCellRenderer)classRenderers.get(columnClass);
                }
                catch(NullPointerException _ex) { }
                if(renderer == null)
                    renderer = (IxTableCellRenderer)classRenderers.get(null);
            }
            IxTableCellRenderer columnRenderer = renderer.cloneRenderer();
            // Cell attributes are copied only when the cloned renderer is an IxComponent; any
            // other renderer throws ClassCastException, which is ignored.
            if(columns[column].getCellAttributes() != null)
                try
                {
                    IxComponent ixcomponent = (IxComponent)columnRenderer;
                    Map map = columns[column].getCellAttributes();
                    Set set = map.keySet();
                    for(Iterator iterator = set.iterator(); iterator.hasNext();)
                    {
                        String s = (String)iterator.next();
                        ixcomponent.setAttribute(s, (String)map.get(s));
                    }

                }
                catch(ClassCastException _ex) { }
            renderers[column] = columnRenderer;
        }

        outputwrapper.output("<tbody>");
        for(int record = 0; record < recordCount; record++)
        {
            int column = 0;
            while(column < columnCount) 
            {
                // A record can span several tr elements. Example: 4 columns, startsRow on columns
                // 0 and 2, and 2 body styles: record 0 writes tr(style0) c0 c1 /tr then tr(style1)
                // c2 c3 /tr, and record 1 starts again at style0.
                boolean startsRow = columns[column].isStartsRow();
                if(column > 0 && startsRow)
                {
                    // rowIndex counts output rows over all records so row styles alternate across
                    // multi-row records too; modulo wraps the style list.
                    bodyRows[rowIndex++ % bodyRows.length].renderEndTag(outputwrapper);
                }
                if(column == 0 || startsRow)
                {
                    bodyRows[rowIndex % bodyRows.length].render(outputwrapper);
                }
                // The model row is firstRow + record, so paging is done by offsetting into the
                // model, not by slicing it.
                renderers[column].getCellRenderable(this, getValueAt(firstRow + record, column), firstRow + record, column).render(outputwrapper);
                column++;
            }
            bodyRows[rowIndex++ % bodyRows.length].renderEndTag(outputwrapper);
        }

        outputwrapper.output("</tbody>");
    }

    /**
     * Header cells use the same startsRow layout as body cells, always with row index 0, and fall
     * back to defaultHeaderRenderer. Rendering writes the header even when there are no records.
     */
    private void renderHeader(OutputWrapper outputwrapper, int i)
    {
        outputwrapper.output("<thead>");
        int j = 0;
        for(int k = 0; k < i; k++)
        {
            boolean flag = columns[k].isStartsRow();
            if(k > 0 && flag)
            {
                headerRows[j++ % headerRows.length].renderEndTag(outputwrapper);
            }
            if(k == 0 || flag)
            {
                headerRows[j % headerRows.length].render(outputwrapper);
            }
            IxTableCellRenderer ixtablecellrenderer = columns[k].getHeaderRenderer();
            if(ixtablecellrenderer == null)
                ixtablecellrenderer = defaultHeaderRenderer;
            ixtablecellrenderer.getCellRenderable(this, columns[k].getHeaderValue(), 0, k).render(outputwrapper);
        }

        headerRows[j++ % headerRows.length].renderEndTag(outputwrapper);
        outputwrapper.output("</thead>");
    }

    /**
     * A null array counts as empty; each attribute map becomes one row renderer.
     */
    protected IxTableRow[] createRowRenderers(Map amap[])
    {
        if(amap == null)
            amap = new Map[0];
        IxTableRow aixtablerow[] = new IxTableRow[amap.length];
        for(int i = 0; i < amap.length; i++)
            aixtablerow[i] = new IxTableRow(amap[i]);

        return aixtablerow;
    }

    /**
     * Same as the map form, but each entry is a style string handed to IxTableRow.
     */
    protected IxTableRow[] createRowRenderers(String as[])
    {
        if(as == null)
            as = new String[0];
        IxTableRow aixtablerow[] = new IxTableRow[as.length];
        for(int i = 0; i < as.length; i++)
            aixtablerow[i] = new IxTableRow(as[i]);

        return aixtablerow;
    }

    /**
     * Named renderers are keyed by the normalized column name, so "Last Name" and "last_name"
     * share the key LASTNAME.
     */
    public IxTableCellRenderer getDefaultRenderer(String s)
    {
        return (IxTableCellRenderer)namedRenderers.get(normalizeText(s));
    }

    /**
     * A null renderer removes the entry. Named renderers are consulted only when columns are
     * created from the model or from header matching.
     */
    public void setDefaultRenderer(String s, IxTableCellRenderer ixtablecellrenderer)
    {
        if(ixtablecellrenderer == null)
            namedRenderers.remove(normalizeText(s));
        else
            namedRenderers.put(normalizeText(s), ixtablecellrenderer);
    }

    /**
     * Keyed by column class; the null key holds the fallback that renderBody uses.
     */
    public IxTableCellRenderer getDefaultRenderer(Class class1)
    {
        return (IxTableCellRenderer)classRenderers.get(class1);
    }

    public void setDefaultRenderer(Class class1, IxTableCellRenderer ixtablecellrenderer)
    {
        if(ixtablecellrenderer == null)
            classRenderers.remove(class1);
        else
            classRenderers.put(class1, ixtablecellrenderer);
    }

    /**
     * Pairs replicants with columns by position; extra entries on either side are ignored.
     */
    private void applyCellReplicants(CellReplicant acellreplicant[])
    {
        for(int i = 0; i < columns.length && i < acellreplicant.length; i++)
        {
            columns[i].setCellAttributes(acellreplicant[i].attributes);
            columns[i].setStartsRow(acellreplicant[i].startsRow);
        }

    }

    /**
     * Opens the DataSet first so the model reports its columns; if opening fails, the stack trace
     * is printed and the columns are left untouched. Otherwise all columns are replaced by one
     * column per template header cell whose field name matches a model column, in template order.
     * Unmatched header cells are dropped, and model columns absent from the template disappear.
     * For duplicate normalized model names, the later index wins.
     */
    private void applyHeaderReplicants(HeaderReplicant aheaderreplicant[])
    {
        if(getModel() == null || aheaderreplicant.length == 0)
            return;
        if(dataSet != null && !dataSet.isOpen())
            try
            {
                dataSet.open();
            }
            catch(DataSetException datasetexception)
            {
                datasetexception.printStackTrace();
                return;
            }
        HashMap hashmap = new HashMap();
        for(int i = 0; i < getModel().getColumnCount(); i++)
            hashmap.put(normalizeText(getModel().getColumnName(i)), new Integer(i));

        removeAllColumns();
        for(int j = 0; j < aheaderreplicant.length; j++)
            if(hashmap.containsKey(aheaderreplicant[j].fieldName))
            {
                IxTableColumn ixtablecolumn = new IxTableColumn(((Integer)hashmap.get(aheaderreplicant[j].fieldName)).intValue());
                ixtablecolumn.setHeaderValue(aheaderreplicant[j].description);
                ixtablecolumn.setHeaderRenderer(new IxTableCell(aheaderreplicant[j].attributes, true));
                if(namedRenderers.containsKey(aheaderreplicant[j].fieldName))
                    ixtablecolumn.setCellRenderer((IxTableCellRenderer)namedRenderers.get(aheaderreplicant[j].fieldName));
                addColumn(ixtablecolumn);
            }

    }

    /**
     * Keeps only letters and digits, then uppercases the result, e.g. "Order #_Id" becomes
     * "ORDERID"; null is returned unchanged.
     */
    protected static String normalizeText(String s)
    {
        if(s == null)
            return s;
        StringBuffer stringbuffer = new StringBuffer(s.length());
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if(Character.isLetterOrDigit(c))
                stringbuffer.append(c);
        }

        return stringbuffer.toString().toUpperCase();
    }

    public Map getColumnNameMap()
    {
        return columnNameMap;
    }

    public int getColumnCount()
    {
        return columns.length;
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public IxTableColumn getColumn(int i)
    {
        try
        {
            return columns[i];
        }
        catch(ArrayIndexOutOfBoundsException _ex)
        {
            return null;
        }
    }

    /**
     * An index with no column is treated as already being a model index, so lookups still work
     * before any columns exist.
     */
    public int convertColumnIndexToModel(int i)
    {
        try
        {
            return columns[i].getModelIndex();
        }
        catch(ArrayIndexOutOfBoundsException _ex)
        {
            return i;
        }
        catch(NullPointerException _ex)
        {
            return i;
        }
    }

    public Object getValueAt(int i, int j)
    {
        return getModel().getValueAt(i, convertColumnIndexToModel(j));
    }

    public void removeAllColumns()
    {
        columns = new IxTableColumn[0];
    }

    /**
     * The array is replaced, not mutated; a bad index throws IndexOutOfBoundsException from the
     * list.
     */
    public IxTableColumn removeColumn(int i)
    {
        ArrayList arraylist = new ArrayList(Arrays.asList(columns));
        IxTableColumn ixtablecolumn = (IxTableColumn)arraylist.remove(i);
        columns = new IxTableColumn[arraylist.size()];
        arraylist.toArray(columns);
        return ixtablecolumn;
    }

    /**
     * Matching uses equals; returns false and leaves the array unchanged when the column is
     * absent.
     */
    public boolean removeColumn(IxTableColumn ixtablecolumn)
    {
        ArrayList arraylist = new ArrayList(Arrays.asList(columns));
        if(arraylist.remove(ixtablecolumn))
        {
            columns = new IxTableColumn[arraylist.size()];
            arraylist.toArray(columns);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * A missing header value defaults to the model's column name, so the model index must be
     * valid. The first column added always starts a row, so the first tr opens.
     */
    public void addColumn(IxTableColumn ixtablecolumn)
    {
        int i = ixtablecolumn.getModelIndex();
        if(ixtablecolumn.getHeaderValue() == null)
            ixtablecolumn.setHeaderValue(getModel().getColumnName(i));
        if(columns.length == 0)
            ixtablecolumn.setStartsRow(true);
        ArrayList arraylist = new ArrayList(Arrays.asList(columns));
        arraylist.add(ixtablecolumn);
        columns = new IxTableColumn[arraylist.size()];
        arraylist.toArray(columns);
    }

    /**
     * Does nothing when the model is null; otherwise adds one column per model column, in model
     * order.
     */
    public void createDefaultColumnsFromModel()
    {
        TableModel tablemodel = getModel();
        if(tablemodel != null)
        {
            removeAllColumns();
            for(int i = 0; i < tablemodel.getColumnCount(); i++)
            {
                IxTableColumn ixtablecolumn = new IxTableColumn(i);
                String s = normalizeText(tablemodel.getColumnName(i));
                if(namedRenderers.containsKey(s))
                    ixtablecolumn.setCellRenderer((IxTableCellRenderer)namedRenderers.get(s));
                addColumn(ixtablecolumn);
            }

        }
    }

    /**
     * A failure to open the DataSet is only printed, and rendering goes on with whatever the model
     * reports.
     */
    private void prepare()
    {
        if(dataSet != null && !dataSet.isOpen())
            try
            {
                dataSet.open();
            }
            catch(DataSetException datasetexception)
            {
                datasetexception.printStackTrace();
            }
        if(columns.length == 0)
            createDefaultColumnsFromModel();
    }

    protected TableModel createDefaultDataModel()
    {
        return new DefaultTableModel();
    }

    public boolean getAdaptFormat()
    {
        return adaptFormat;
    }

    public void setAdaptFormat(boolean flag)
    {
        adaptFormat = flag;
    }

    public boolean getAutoHeadingMatch()
    {
        return autoHeadingMatch;
    }

    public void setAutoHeadingMatch(boolean flag)
    {
        autoHeadingMatch = flag;
    }

    /**
     * A non-numeric parameter is ignored, and setStartRow ignores negative values.
     */
    public void setRequestParameterValue(String s)
    {
        try
        {
            setStartRow(Integer.parseInt(s));
        }
        catch(NumberFormatException _ex) { }
    }

    public TableModel getModel()
    {
        return model;
    }

    /**
     * Compares normalized names position by position; a null first model gives false, so the
     * columns are cleared.
     */
    private boolean hasSameColumnNames(TableModel tablemodel, TableModel tablemodel1)
    {
        if(tablemodel == null || tablemodel.getColumnCount() != tablemodel1.getColumnCount())
            return false;
        for(int i = tablemodel.getColumnCount() - 1; i >= 0; i--)
            if(!normalizeText(tablemodel.getColumnName(i)).equals(normalizeText(tablemodel1.getColumnName(i))))
                return false;

        return true;
    }

    /**
     * dataSet is reset because the model was replaced; setDataSet assigns it again afterwards.
     * Columns survive only when the old and new names match after normalization, so customized
     * columns outlive a reload with the same layout.
     */
    public void setModel(TableModel tablemodel)
    {
        TableModel tablemodel1 = model;
        // Res.nullTableModelMessage is used as the exception message.
        if(tablemodel == null)
            throw new IllegalArgumentException(Res.nullTableModelMessage);
        if(tablemodel != tablemodel1)
        {
            model = tablemodel;
            dataSet = null;
            if(!hasSameColumnNames(tablemodel1, tablemodel))
                removeAllColumns();
        }
    }

    /**
     * setModel clears dataSet, so this assignment must come after it. A null DataSet keeps the
     * current model but clears dataSet.
     */
    public void setDataSet(DataSet dataset)
    {
        if(dataset != null)
        {
            DBTableModel dbtablemodel = new DBTableModel();
            dbtablemodel.setDataSet(dataset);
            setModel(dbtablemodel);
        }
        dataSet = dataset;
    }

    public DataSet getDataSet()
    {
        return dataSet;
    }

    public void setBodyRowStyles(String as[])
    {
        bodyRows = createRowRenderers(as);
    }

    /**
     * Comma-separated and trimmed; StringTokenizer skips empty tokens, so "a,,b" yields two
     * styles.
     */
    public void setBodyRowStyles(String s)
    {
        StringTokenizer stringtokenizer = new StringTokenizer(s, ",");
        int i = stringtokenizer.countTokens();
        String as[] = new String[i];
        for(int j = 0; j < i; j++)
            as[j] = stringtokenizer.nextToken().trim();

        bodyRows = createRowRenderers(as);
    }

    public String[] getBodyRowStyles()
    {
        String as[] = new String[bodyRows.length];
        for(int i = 0; i < bodyRows.length; i++)
            as[i] = bodyRows[i].getCssClass();

        return as;
    }

    protected void setBodyRowAttributes(Map amap[])
    {
        bodyRows = createRowRenderers(amap);
    }

    protected void setHeaderRowAttributes(Map amap[])
    {
        headerRows = createRowRenderers(amap);
    }

    public void setHeaderCellStyle(String s)
    {
        defaultHeaderRenderer.setCssClass(s);
    }

    public String getHeaderCellStyle()
    {
        return defaultHeaderRenderer.getCssClass();
    }

    /**
     * Sets every header row, while getHeaderRowStyle reads only the first one.
     */
    public void setHeaderRowStyle(String s)
    {
        for(int i = 0; i < headerRows.length; i++)
            headerRows[i].setCssClass(s);

    }

    public String getHeaderRowStyle()
    {
        return headerRows[0].getCssClass();
    }

    public Length getCellPadding()
    {
        return getLengthAttribute("cellpadding");
    }

    public void setCellPadding(Length length)
    {
        setAttribute("cellpadding", length.toString());
    }

    public Length getCellSpacing()
    {
        return getLengthAttribute("cellspacing");
    }

    public void setCellSpacing(Length length)
    {
        setAttribute("cellspacing", length.toString());
    }

    public Length getWidth()
    {
        return getLengthAttribute("width");
    }

    public void setWidth(Length length)
    {
        setAttribute("width", length.toString());
    }

    public void setBorder(int i)
    {
        setAttribute("border", String.valueOf(i));
    }

    public int getBorder()
    {
        // 1 is passed as the default when no border attribute is set.
        return getIntAttribute("border", 1);
    }

    public void setRowCount(int i)
    {
        // Zero and negative counts are ignored.
        if(i > 0)
            rowCount = i;
    }

    public int getRowCount()
    {
        return rowCount;
    }

    public void setStartRow(int i)
    {
        // Negative start rows are ignored.
        if(i >= 0)
            startRow = i;
    }

    public int getStartRow()
    {
        return startRow;
    }

    public String getTupleTableName()
    {
        return tupleTableName;
    }

    public void setTupleTableName(String s)
    {
        tupleTableName = s;
    }

    /**
     * Sets the clone's model directly rather than through setModel, so its columns and dataSet are
     * not reset. When there is no table name and the tuple model is not a DataSetTupleModel, the
     * model is left as super.cloneForTupleModel returned it.
     */
    protected IxComponent cloneForTupleModel(TupleModel tuplemodel)
    {
        IxTable ixtable = (IxTable)super.cloneForTupleModel(tuplemodel);
        String s = getTupleTableName();
        if(s != null)
            ixtable.model = tuplemodel.getTable(s);
        else
        if(tuplemodel instanceof DataSetTupleModel)
            ixtable.model = tuplemodel.getTable(0);
        return ixtable;
    }

    public void mergeBody(ParseUnit units[], int start, int end)
    {
        // The template is parsed only when it has content and at least one of adaptFormat or
        // autoHeadingMatch is on.
        if(end > start && (getAdaptFormat() || getAutoHeadingMatch()))
            (new FormatReplicant(units, start, end)).apply();
    }

    public void render(OutputWrapper outputwrapper)
    {
        prepare();
        super.render(outputwrapper);
    }

    protected String[] getClosureTags()
    {
        return closureTags;
    }

    protected void assembleElementBody(OutputWrapper outputwrapper)
    {
        int firstRow = getStartRow();
        // Example: rowCount 20, a 45-row model and startRow 40 give 5 records; a startRow past the
        // end gives a negative count, and no tbody is written.
        int recordCount = Math.min(getRowCount(), getModel().getRowCount() - firstRow);
        int columnCount = columns.length;
        renderHeader(outputwrapper, columnCount);
        renderBody(outputwrapper, firstRow, recordCount, columnCount);
    }

    protected boolean isElementEmpty()
    {
        return false;
    }

    protected void assembleTagAttributes(OutputWrapper outputwrapper)
    {
    }

    protected String getElementType()
    {
        return "table";
    }

    /**
     * Wraps the arrays in an editable model that keeps them by reference, so setValueAt writes
     * into the caller's array. The column count comes from the label array, so every row needs at
     * least that many entries.
     */
    public IxTable(Object aobj[][], Object aobj1[])
    {
        this(new AbstractTableModel() {

            public void setValueAt(Object obj, int i, int j)
            {
                values[i][j] = obj;
                fireTableCellUpdated(i, j);
            }

            public boolean isCellEditable(int i, int j)
            {
                return true;
            }

            public Object getValueAt(int i, int j)
            {
                return values[i][j];
            }

            public int getColumnCount()
            {
                return columnLabels.length;
            }

            public int getRowCount()
            {
                return values.length;
            }

            public String getColumnName(int i)
            {
                return columnLabels[i].toString();
            }

            private final Object values[][];
            private final Object columnLabels[];

            
            {
                columnLabels = aobj1;
                values = aobj;
            }
        });
    }

    /**
     * Same as the array form, with a Vector of row Vectors; edits go into the caller's Vectors.
     */
    public IxTable(Vector vector, Vector vector1)
    {
        this(new AbstractTableModel() {

            public void setValueAt(Object obj, int i, int j)
            {
                ((Vector)values.elementAt(i)).setElementAt(obj, j);
                fireTableCellUpdated(i, j);
            }

            public boolean isCellEditable(int i, int j)
            {
                return true;
            }

            public Object getValueAt(int i, int j)
            {
                return ((Vector)values.elementAt(i)).elementAt(j);
            }

            public int getColumnCount()
            {
                return columnLabels.size();
            }

            public int getRowCount()
            {
                return values.size();
            }

            public String getColumnName(int i)
            {
                return columnLabels.elementAt(i).toString();
            }

            private final Vector values;
            private final Vector columnLabels;

            
            {
                columnLabels = vector1;
                values = vector;
            }
        });
    }

    public IxTable(int i, int j)
    {
        // DefaultTableModel takes rows first, so the first argument here is the column count and
        // the second the row count.
        this(new DefaultTableModel(j, i));
    }

    /**
     * One default header row and one body row renderer make the modulo cycling in rendering have
     * an entry. Strings and the null fallback render as plain cells, and both stream types render
     * as image cells. setModel runs last because, with no previous model, it clears the columns.
     */
    public IxTable(TableModel tablemodel)
    {
        rowCount = DEFAULT_ROW_COUNT;
        autoHeadingMatch = true;
        adaptFormat = true;
        defaultHeaderRenderer = new IxTableCell(true);
        headerRows = new IxTableRow[] {
            new IxTableRow()
        };
        bodyRows = new IxTableRow[] {
            new IxTableRow()
        };
        columns = new IxTableColumn[0];
        classRenderers = new HashMap();
        namedRenderers = new HashMap();
        columnNameMap = new HashMap();
        classRenderers.put(String.class, new IxTableCell());
        classRenderers.put(InputStream.class, new IxTableCell.Image());
        classRenderers.put(InputStreamToByteArray.class, new IxTableCell.Image());
        classRenderers.put(null, new IxTableCell());
        if(tablemodel == null)
            tablemodel = createDefaultDataModel();
        setModel(tablemodel);
    }

    public IxTable()
    {
        this(null);
    }

    /**
     * Maps raw template header text to a column name, which is normalized before matching.
     */
    private Map columnNameMap;
    private Map namedRenderers;
    private Map classRenderers;
    /**
     * Columns in display order; each change installs a new array.
     */
    private IxTableColumn columns[];
    private IxTableRow bodyRows[];
    private IxTableRow headerRows[];
    private IxTableCell defaultHeaderRenderer;
    private boolean adaptFormat;
    private boolean autoHeadingMatch;
    private String tupleTableName;
    private DataSet dataSet;
    private TableModel model;
    private int rowCount;
    private int startRow = 0;
    private static final String closureTags[] = {
        "table"
    };
    static final String cellPaddingAttribute = "cellpadding";
    static final String cellSpacingAttribute = "cellspacing";
    static final String borderAttribute = "border";
    static final String widthAttribute = "width";
    public static final int DEFAULT_ROW_COUNT = 20;
    public static final String FOOTER_TAG = "tfoot";
    public static final String BODY_TAG = "tbody";
    public static final String HEADER_TAG = "thead";
    public static final String TAG_NAME = "table";

}
