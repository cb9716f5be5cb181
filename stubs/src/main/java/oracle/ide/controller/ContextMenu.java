// Plain stand-in for the IDE host's class oracle.ide.controller.ContextMenu, not the host's own code.
package oracle.ide.controller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JMenuItem;

import oracle.ide.Context;

/** A context menu in sections, ordered by section number. */
public class ContextMenu
{
  private final Map mSections = new TreeMap();
  public ContextMenu(Context context)
  {
  }

  public void add(Component item, float section)
  {
    List items = (List) mSections.get(Float.valueOf(section));
    if (items == null)
      mSections.put(Float.valueOf(section), items = new ArrayList());
    items.add(item);
  }

  public List getSection(float section)
  {
    List items = (List) mSections.get(Float.valueOf(section));
    return items == null ? new ArrayList() : items;
  }

  /** The item is enabled as the action's controller says. */
  public JMenuItem createMenuItem(IdeAction action)
  {
    action.updateAction();
    return new JMenuItem(action);
  }
}
