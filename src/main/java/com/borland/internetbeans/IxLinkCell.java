package com.borland.internetbeans;

import javax.swing.table.TableModel;

/**
 * Renders a cell as a link whose text is the cell value and whose address is the target followed
 * by the value of the link column.
 */
public class IxLinkCell extends IxTableCell {

  private IxLink link = new IxLink();
  /**
   * LINK_CURRENT_COLUMN takes the link value from the cell itself, LINK_BY_NAME resolves
   * linkColumnName on first use, and any other value is a model column index.
   */
  private int linkColumn = LINK_CURRENT_COLUMN;
  private String linkColumnName = null;
  private String target = "";

  public static final int LINK_BY_NAME = -2;
  public static final int LINK_CURRENT_COLUMN = -1;

  public IxLinkCell() {}

  public IxLinkCell(String target) {
    setTarget(target);
  }

  protected void assembleElementBody(OutputWrapper out) {
    link.render(out);
  }

  /**
   * The single IxLink is overwritten on every call, so each returned renderable must be rendered
   * before the next cell is asked for.
   */
  public Renderable getCellRenderable(IxTable table, Object cellValue,
                                      int row, int column) {
    link.setDescription(getDescription(table, cellValue, row, column));
    link.setLink(getLink(table, cellValue, row, column));
    return this;
  }

  protected String getDescription(IxTable table, Object cellValue, int row,
                                  int column) {
    // A null cell shows the literal text "null" rather than an empty link; IxLink writes the
    // description as markup, so the cell's text is encoded.
    return (cellValue == null) ? "null" : encodeText(cellValue.toString());
  }

  protected String getLink(IxTable table, Object cellValue, int row,
                           int column) {
    // Name lookup runs once: the column is reset to the current column before the search, so an
    // unmatched name falls back to the cell's own value and is never searched again.
    if (getLinkColumn() == LINK_BY_NAME) {
      this.setLinkColumn(LINK_CURRENT_COLUMN);
      TableModel model = table.getModel();
      for (int i = 0; i < model.getColumnCount(); i++) {
        // Matching ignores case, and the first matching column wins.
        if (linkColumnName.equalsIgnoreCase(model
                                            .getColumnName(i))) {
          this.setLinkColumn(i);
          break;
        }
      }
    }

    Object objectToDisplay = (getLinkColumn() == LINK_CURRENT_COLUMN) ?
        cellValue : table.getModel().getValueAt(row, getLinkColumn());

    // With target "/a.jsp?column=" and a link value 42, this yields "/a.jsp?column=42"; a null
    // value gives "/a.jsp?column=null".
    return (objectToDisplay == null) ? getTarget() + "null" :
        getTarget() + objectToDisplay.toString();
  }

  public int getLinkColumn() {
    return linkColumn;
  }

  public void setLinkColumn(int linkColumn) {
    this.linkColumn = linkColumn;
  }

  /**
   * Passing null clears name lookup and links to the current column; otherwise the name is
   * resolved on the next getLink call.
   */
  public void setLinkColumnByName(String linkColumnName) {
    this.linkColumnName = linkColumnName;
    this.setLinkColumn( (linkColumnName == null) ? LINK_CURRENT_COLUMN :
                       LINK_BY_NAME);
  }

  /**
   * the URL target to add the cell's rendered value to. For example, if you
   * set target="/a.jsp?column=", the link becomes the target followed by the
   * value of the link column.
   */
  public String getTarget() {
    return target;
  }

  public void setTarget(String target) {
    this.target = target;
  }
}
