package com.syrerio.pfdk.uil.sftable;

/**
 * Passes the values whose text contains the filter's text.
 */
public class UilSimpleStringFilter implements IUilFilter
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  private String text_;
  private boolean dirty_ = true;

  public UilSimpleStringFilter(String text)
  {
    this.text_ = text;
  }

  public boolean passes(Object value)
  {
    return String.valueOf(value).indexOf(this.text_) >= 0;
  }

  public String getStringRepresentation()
  {
    return this.text_;
  }

  public boolean isDirty()
  {
    return this.dirty_;
  }

  public void setDirty(boolean dirty)
  {
    this.dirty_ = dirty;
  }

  public Object clone()
  {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new InternalError(e.getMessage());
    }
  }
}
