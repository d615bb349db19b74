/*
 * Filter that passes a cell when the cell's text contains a fixed substring, compared
 * case-sensitively.
 */
package com.syrerio.pfdk.uil.sftable;

/**
 * Passes the values whose text contains the filter's text.
 */
public class UilSimpleStringFilter extends UilAbstractFilter
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  private String text_;

  public UilSimpleStringFilter(String text)
  {
    this.text_ = text;
  }

  public boolean passes(Object value)
  {
    // String.valueOf turns a null cell into "null", and an empty filter text passes every cell.
    return String.valueOf(value).indexOf(this.text_) >= 0;
  }

  public String getStringRepresentation()
  {
    return this.text_;
  }
}
