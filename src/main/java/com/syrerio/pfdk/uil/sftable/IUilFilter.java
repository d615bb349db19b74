package com.syrerio.pfdk.uil.sftable;

import java.io.Serializable;

/**
 * A filter on one column of an IUilSFTableModel. UilTableColumnState clones and serializes
 * filters, so each one is Cloneable and Serializable.
 */
public interface IUilFilter extends Cloneable, Serializable
{
  /**
   * Whether a row whose value in the filtered column is value stays shown.
   */
  public boolean passes(Object value);

  /**
   * The text that the header's filter row shows.
   */
  public String getStringRepresentation();

  /**
   * True while the filter has changed since the table last applied it.
   */
  public boolean isDirty();

  public void setDirty(boolean dirty);

  public Object clone();
}
