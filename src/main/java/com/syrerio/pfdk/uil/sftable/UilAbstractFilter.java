package com.syrerio.pfdk.uil.sftable;

/**
 * The dirty flag and the copy that every IUilFilter has. A new filter is dirty until the table
 * applies it.
 */
public abstract class UilAbstractFilter implements IUilFilter
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  private boolean dirty_ = true;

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
