package com.quavilio.util.axes;

import java.util.NoSuchElementException;

/**
 * This Tick Generator is created for the cases when percise control is 
 * required. This implementation provides an ability to define:
 * <ul>
 *  <li> Major step
 *  <li> Number of minor ticks between major ticks 
 *  <li> Continuity or noncontinuity of values in minor ticks regions
 * </ul>
 */
public class CyclicMajorMinorTickGenerator implements TickGenerator
{
  private double _modelMajorStep;
  private double _modelMinorStep;
  private double _modelOrigin;
  private double _valueMajorStep;
  private double _valueMinorStep;
  private double _valueOrigin;
  private boolean _areMinorValuesCyclic;
  private int    _numMinorTicks;

  private double _pos;
  private int _grade;
  /**
   * Tick indexes are flat: index = majorIdx * (numMinorTicks + 1) + minorIdx. With 3 minor ticks,
   * index 9 is major 2, minor 1.
   */
  private int _curIdx;
  private int _nextIdx;

  private int _minIdx;
  private int _maxIdx;
  private int _firstIdx;
  private int _lastIdx;

    /**
     * Constructor for axis tick,
     * @param modelOrigin model origin for the ticks,
     * @param modelMajorStep step size in model space for major division,
     * @param numMinorTicks bumber of minor ticks to increase segmentation
     * for the task.
     */
    public CyclicMajorMinorTickGenerator(double modelOrigin,
                                         double modelMajorStep,
                                         int    numMinorTicks)
    {
        this(modelOrigin, modelMajorStep, modelOrigin, numMinorTicks);
    }

    /**
     * Constructor for axis tick with a specific origin in value space.
     * @param modelOrigin model origin for the ticks,
     * @param modelMajorStep step size in model space for major division,
     * @param valueOrigin origin value,
     * @param numMinorTicks bumber of minor ticks to increase segmentation
     * for the task.
     */
    public CyclicMajorMinorTickGenerator(double modelOrigin,
                                         double modelMajorStep,
                                         double valueOrigin,
                                         int    numMinorTicks)
    {
        this(modelOrigin, modelMajorStep,
             valueOrigin, modelMajorStep, numMinorTicks);
    }

  /**
   * Constructor for axis tick with major and minor steps are
   * defined separately.
   * @param modelOrigin model origin for the ticks,
   * @param modelMajorStep step size in model space for major division,
   * @param valueOrigin origin value,
   * @param valueMajorStep step size in value space for major division,
   * @param numMinorTicks bumber of minor ticks to increase segmentation
   * for the task.
   */
    public CyclicMajorMinorTickGenerator(double modelOrigin,
                                         double modelMajorStep,
                                         double valueOrigin,
                                         double valueMajorStep,
                                         int    numMinorTicks)
    {
        _numMinorTicks  = numMinorTicks;

        _modelOrigin    = modelOrigin;
        _modelMajorStep = modelMajorStep;
        // Minor step splits a major step into numMinorTicks + 1 equal gaps. For example, major
        // step 10 with 4 minor ticks gives a minor step of 2.
        _modelMinorStep = modelMajorStep / (_numMinorTicks + 1);

        _valueOrigin    = valueOrigin;
        _valueMajorStep = valueMajorStep;
        _valueMinorStep = valueMajorStep / (_numMinorTicks + 1);
        // Non-cyclic: minor values continue on from the major value of their interval.
        _areMinorValuesCyclic = false;
    }

  /**
   * Constructor for axis tick with major and minor area of definition are
   * defined separately.
   * @param modelOrigin model origin for the ticks,
   * @param modelMajorStep step size in model space for major division,
   * @param valueOrigin origin value,
   * @param valueMajorStep step size in value space for major division,
   * @param numMinorTicks bumber of minor ticks to increase segmentation
   * for the task.
   * @param valueMinorStart, valueMinorStop - values range used to plot minor
   * ticks labels.
   */
    public CyclicMajorMinorTickGenerator(double modelOrigin,
                                         double modelMajorStep,
                                         double valueOrigin,
                                         double valueMajorStep,
                                         int    numMinorTicks,
                                         double valueMinorStart,
                                         double valueMinorStop)
    {
        _numMinorTicks  = numMinorTicks;

        _modelOrigin    = modelOrigin;
        _modelMajorStep = modelMajorStep;
        _modelMinorStep = modelMajorStep / (_numMinorTicks + 1);

        _valueOrigin    = valueOrigin;
        _valueMajorStep = valueMajorStep;
        // Only the width of the start-stop range is kept. For example, 0..60 with 5 minor ticks
        // gives a minor value step of 10.
        _valueMinorStep = ((valueMinorStop - valueMinorStart)
                              / (_numMinorTicks + 1));
        // Cyclic: next() returns minorIdx * minor value step, so minor values restart in every
        // major interval.
        _areMinorValuesCyclic = true;
    }

    public void reset(double modelStart,
                      double modelStop,
                      double min,
                      double max,
                      double scale)
    {
        // The first major tick at or after modelStart and the last at or before modelStop; minor
        // ticks outside these are found by the loops below.
        int firstMajorIdx =
            (int) Math.ceil((modelStart - _modelOrigin) / _modelMajorStep);
        int lastMajorIdx  =
            (int) Math.floor((modelStop - _modelOrigin) / _modelMajorStep);
        // Need to find a boundary TICK index as oppossed to boundary TICK
        // POSITION, i.e. find 1st tick that has a position within the boundary
        // and the last one. Do that based on the FIRST approximate index
        for (int i = 0; i >= -(_numMinorTicks + 1); i--) {
            // Walks back one minor step at a time from the first major tick. The first position
            // below modelStart means the previous i was the earliest tick inside. Example: origin
            // 0, major 10, 4 minor ticks, start 5 stops at i = -3 (position 4), giving index 3
            // (position 6).
            if ((_modelOrigin + firstMajorIdx * _modelMajorStep + i * _modelMinorStep)
                < modelStart) {
              _firstIdx = firstMajorIdx * (_numMinorTicks + 1) + (i + 1);
              break;
            }
        }
        for (int i = 0; i <= _numMinorTicks + 1; i++) {
            if ((_modelOrigin + lastMajorIdx * _modelMajorStep + i * _modelMinorStep)
                > modelStop) {
              // Forward walk: the tick before the first position past modelStop is the last tick
              // inside.
              _lastIdx = lastMajorIdx * (_numMinorTicks + 1) + (i - 1);
              break;
            }
        }
        // same for minimum and maximum
        int minMajorIdx =
            (int) Math.floor((min - _modelOrigin) / _modelMajorStep);
        int maxMajorIdx =
            (int) Math.ceil((max - _modelOrigin) / _modelMajorStep);
        // Major bounds for min and max are clamped to the visible major range before refining to
        // minor ticks.
        if (minMajorIdx < firstMajorIdx) minMajorIdx = firstMajorIdx;
        if (maxMajorIdx > lastMajorIdx)  maxMajorIdx = lastMajorIdx;
        _minIdx = _firstIdx;
        for (int i = 0; i >= -(_numMinorTicks + 1); i--) {
            if ((_modelOrigin + minMajorIdx * _modelMajorStep + i * _modelMinorStep)
                < min) {
              // Unlike _firstIdx, this keeps the tick just below min (no + 1), so the range
              // reaches one minor tick beyond min. The clamp below limits it to _firstIdx.
              _minIdx = minMajorIdx * (_numMinorTicks + 1) + i;
              break;
            }
        }
        _maxIdx = _lastIdx;
        for (int i = 0; i <= _numMinorTicks + 1; i++) {
            if ((_modelOrigin + maxMajorIdx * _modelMajorStep + i * _modelMinorStep)
                > max) {
              // Likewise keeps the first tick past max, clamped to _lastIdx below.
              _maxIdx = maxMajorIdx * (_numMinorTicks + 1) + i;
              break;
            }
        }
        // make sure we are within the range
        if (_minIdx < _firstIdx) _minIdx = _firstIdx;
        if (_maxIdx > _lastIdx)  _maxIdx = _lastIdx;

        // Set next index
        _nextIdx = _minIdx;
    }

    public boolean hasNext()
    {
        return _nextIdx <= _maxIdx;
    }

    public Object next()
    {
        if (hasNext()) {
          _curIdx = _nextIdx++;
          // get major and minor tick indexes
          int majorIdx = Math.floorDiv(_curIdx, _numMinorTicks + 1);
          int minorIdx = Math.floorMod(_curIdx, _numMinorTicks + 1);
          // if minor Index is non-zero - need a cyclic tick, otherwise
          // it has a major value and probably a number
          if (minorIdx == 0) {
            _grade = 1;
            _pos = _modelOrigin + majorIdx * _modelMajorStep;
            return new Double(_valueOrigin + majorIdx * _valueMajorStep);
          } else {
            _grade = -1;
            _pos = _modelOrigin + majorIdx * _modelMajorStep +
                                  minorIdx * _modelMinorStep;
            if (_areMinorValuesCyclic)
              return new Double(minorIdx * _valueMinorStep);
            else
              return new Double(_valueOrigin
                                     + majorIdx * _valueMajorStep
                                     + minorIdx * _valueMinorStep);
          } // else
        }
        throw new NoSuchElementException();
    }

    public double getTickPosition()
    {
        return _pos;
    }

    /**
     * Refers to the tick from the most recent next(): 1 for the first visible tick, 3 for the
     * last, 2 otherwise. When first and last coincide, 1 wins.
     */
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
      return _grade;
    }

}
