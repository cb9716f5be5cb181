// Plain stand-in for the IDE host's class oracle.bali.ewt.spinBox.NumericSpinBox, not the host's own code.
package oracle.bali.ewt.spinBox;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** A spinner of whole numbers within a range. */
public class NumericSpinBox extends JSpinner
{
  public NumericSpinBox()
  {
    super(new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1));
  }

  public void setMaximum(int max)
  {
    ((SpinnerNumberModel) getModel()).setMaximum(Integer.valueOf(max));
  }

  public void setMinimum(int min)
  {
    ((SpinnerNumberModel) getModel()).setMinimum(Integer.valueOf(min));
  }

  public int getMaximum()
  {
    return ((Integer) ((SpinnerNumberModel) getModel()).getMaximum()).intValue();
  }

  public int getMinimum()
  {
    return ((Integer) ((SpinnerNumberModel) getModel()).getMinimum()).intValue();
  }

  public int getIntValue()
  {
    return ((Number) getValue()).intValue();
  }

  /** Values outside the range are brought into it. */
  public void setIntValue(int value)
  {
    setValue(Integer.valueOf(Math.max(getMinimum(), Math.min(getMaximum(), value))));
  }
}
