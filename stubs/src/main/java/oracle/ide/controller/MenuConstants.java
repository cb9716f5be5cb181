// Plain stand-in for the IDE host's class oracle.ide.controller.MenuConstants, not the host's own code.
package oracle.ide.controller;

public class MenuConstants
{
  public static final float SECTION_NAVIGATE_CTXT_MENU = 1.0f;
  public static final float SECTION_VIEW_CTXT_MENU = 2.0f;
  public static final float SECTION_DYNAMIC_CTXT_MENU = 3.0f;
  public static final float SECTION_RUN_CTXT_MENU = 4.0f;
}
