// Plain stand-in for the IDE host's class oracle.bm.diagrammer.ui.PopupMenu, not the host's own code.
package oracle.bm.diagrammer.ui;

import java.awt.Component;

import javax.swing.JMenu;

import oracle.bm.util.ResourcePicker;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.MenuConstants;

public class PopupMenu
{
  private static final float[] SECTIONS = { MenuConstants.SECTION_NAVIGATE_CTXT_MENU,
    MenuConstants.SECTION_VIEW_CTXT_MENU, MenuConstants.SECTION_DYNAMIC_CTXT_MENU, MenuConstants.SECTION_RUN_CTXT_MENU };

  /** The submenu named key in the menu, or a new one with the bundle's "key.text" and mnemonic. */
  public static JMenu findOrCreateSubMenuItem(ContextMenu menu, String key, ResourcePicker rp, boolean create)
  {
    for (int s = 0; s < SECTIONS.length; s++)
      for (Object item : menu.getSection(SECTIONS[s]))
        if (item instanceof JMenu && key.equals(((Component) item).getName()))
          return (JMenu) item;
    if (!create)
      return null;
    JMenu sub = new JMenu(rp.getString(key + ".text"));
    sub.setName(key);
    sub.setMnemonic(rp.getMnemonic(key));
    return sub;
  }
}
