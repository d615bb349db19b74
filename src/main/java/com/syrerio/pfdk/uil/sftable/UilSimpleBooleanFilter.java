/*
 * Filter that passes a cell only when it is a Boolean equal to a fixed value.
 */
package com.syrerio.pfdk.uil.sftable;

/**
 * Passes the Booleans equal to the filter's value; any other value fails.
 */
public class UilSimpleBooleanFilter extends UilAbstractFilter
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  private boolean value_;

  /**
   * Passes the true values.
   */
  public UilSimpleBooleanFilter()
  {
    this(true);
  }

  public UilSimpleBooleanFilter(boolean value)
  {
    this.value_ = value;
  }

  public boolean passes(Object value)
  {
    // Boolean.equals fails for null and for any non-Boolean, so a String "true" cell is filtered
    // out.
    return Boolean.valueOf(this.value_).equals(value);
  }

  public String getStringRepresentation()
  {
    // Yields "true" or "false".
    return String.valueOf(this.value_);
  }
}
