package com.quavilio.util.axes;

import java.util.NoSuchElementException;

/**
 * This tick generator is adapting to the value space to display ticks
 * in values ranges. The generator has the following parameters:
 * <ul>
 * <li>Minimum span \u2013 minimum necessary space between ticks</li>
 * <li>Origin value \u2013 value for origin position in the model space.</li>
 * <li>Scaling precision \u2013 collection of bits to indicate which factors
 * are acceptable for the scaling of the step for the axis. The following
 * constants can be used:
 *  <br/> {@link #BY_1}
 *  <br/> {@link #BY_2}
 *  <br/> {@link #BY_3}
 *  <br/> {@link #BY_4}
 *  <br/> {@link #BY_5}
 *  <br/> {@link #BY_6}
 *  <br/> {@link #BY_7}
 *  <br/> {@link #BY_8}
 *  <br/> {@link #BY_9}
 * </li>
 * </ul>
 * For example in milliseconds scaling to days the generator is using
 * powers of ten by default as proportions between ticks. The span counter
 * is used as it was specified above. For the case we have minimum span
 * equal to 10 and if we have precision set up to BY_1, BY_2 and BY_5 powers
 * of ten by 1, by two and by 5 will be used.
 *
 * @see com.quavilio.util.axes.NumericMajorMinorTickGenerator -
 *      the generator that can be used to plot ticks for both major and minor
 *      axes.
 */
public class NumericAdaptiveTickGenerator implements TickGenerator
{
  /**
   * Natural log of 10, used to turn Math.log into a base-10 logarithm.
   */
  private static final double LOG_10 = Math.log(10.0);

  /**
   * Flags for the allowed mantissas 2..9: BY_n is bit n - 2, matching mask = 1 << (mantissa - 2)
   * in reset(). BY_1 sets no bit because a mantissa of 1 is never rounded.
   */
  public static final int BY_1 = 0x00;
  public static final int BY_2 = 0x01;
  public static final int BY_3 = 0x02;
  public static final int BY_4 = 0x04;
  public static final int BY_5 = 0x08;
  public static final int BY_6 = 0x10;
  public static final int BY_7 = 0x20;
  public static final int BY_8 = 0x40;
  public static final int BY_9 = 0x80;

  private double _modelStart;
  private double _modelStop;
  private double _modelStep;
  private double _modelOrigin;
  private int    _minSpan;
  private int    _precision;

  private double _min;
  private double _max;
  private double _pos;
  private int _curIdx;
  private int _nextIdx;

  private int _minIdx;
  private int _maxIdx;
  private int _firstIdx;
  private int _lastIdx;

    /**
     * Tick generator constructor. The tick steps will be 1, 2 or 5 times
     * a power of ten.
     * @param minSpan required number of pixels between ticks.
     */
    public NumericAdaptiveTickGenerator(int minSpan)
    {
      // BY_2 | BY_5 yields steps of 1, 2 or 5 times a power of ten, or the next power of ten.
      this(minSpan, 0, BY_2 | BY_5);
    }

    /**
     * Tick generator constructor with a specific model origin.
     * @param minSpan required number of pixels between ticks.
     * @param modelOrigin origin in model space for the tick.
    */
    public NumericAdaptiveTickGenerator(int minSpan, double modelOrigin)
    {
       this(minSpan, modelOrigin, BY_2 | BY_5);
    }

    /**
     * Tick generator with complete parameterisation.
     * @param minSpan required number of pixels between ticks.
     * @param modelOrigin origin in model space for the tick.
     * @param precision factor for scaling
    */
    public NumericAdaptiveTickGenerator(int minSpan,
                                        double modelOrigin,
                                        int  precision)
    {
        _modelOrigin = modelOrigin;
        _precision = precision;
        _minSpan = minSpan;
    }

    public void reset(double modelStart,
                      double modelStop,
                      double min,
                      double max,
                      double scale)
    {
        _modelStart = modelStart;
        _modelStop  = modelStop;
        _min = min;
        _max = max;

        // Compute the step in the model space.
        _modelStep = Math.abs(_minSpan / scale);

        // The raw step is the model distance covering minSpan pixels at this scale; exponent is
        // the largest power of ten not above it. Example: minSpan 30, scale 10 gives step 3,
        // exponent 1 and mantissa 3.
        double exponent = Math.pow(10,
                                   Math.floor(Math.log(_modelStep) / LOG_10));

        // create down factor be dividing the model step by the exponent
        // computed. The result should be a mantissa of an order. Take
        // it's integer value.

        int mantissa = (int) Math.floor(_modelStep / exponent);

        // if we are outside a "hole" - 10, 20, ..., adjust the value,
        // by using the first factor that the precision mask specifies
        if ((mantissa > 1) && (mantissa < 10)) {
          // Raises the mantissa until the precision mask allows it. In the example, 3 and 4 are
          // rejected by the default mask and 5 is accepted, giving step 5. If no factor up to 9 is
          // allowed, the loop ends at 10, the next power of ten.
          int mask = 1 << (mantissa - 2);
          for (;(mantissa <= 9) && ((mask & _precision) == 0);
                mantissa++, mask <<= 1);
        }
        _modelStep = mantissa * exponent;

        // Find first and last model indexes for start and stop.
        _firstIdx = (int) Math.ceil((_modelStart - _modelOrigin) / _modelStep);
        _lastIdx  = (int) Math.floor((_modelStop - _modelOrigin) / _modelStep);

        // Find minimum and maximum model indexes.
        _minIdx = (int) Math.floor((_min - _modelOrigin) / _modelStep);
        _maxIdx = (int) Math.ceil((_max - _modelOrigin) / _modelStep);

        // Need to make sure that we are still within the start-stop range.
        if (_minIdx < _firstIdx) _minIdx = _firstIdx;
        if (_maxIdx > _lastIdx)  _maxIdx = _lastIdx;

        // Set next index
        _nextIdx = _minIdx;

    }


    public boolean hasNext()
    {
      return _nextIdx <= _maxIdx;
    }

    /**
     * The returned value is the model position itself; this generator has no separate value space.
     */
    public Object next()
    {
        if (hasNext()) {
          // Save current position.
          _pos = _modelOrigin + _nextIdx * _modelStep;
          // Save current index and get the next one.
          _curIdx = _nextIdx++;
          // Return the position value.
          return new Double(_pos);
        }
        throw new NoSuchElementException();
    }

    public double getTickPosition()
    {
        return _pos;
    }

    public int getTickType()
    {
      if (_curIdx == _firstIdx)
        return 1;
      if (_curIdx == _lastIdx)
        return 3;
      return 2;
    }

    public int getTickGrade()
    {
      // All ticks are reported with the same grade.
      return 0;
    }


}
