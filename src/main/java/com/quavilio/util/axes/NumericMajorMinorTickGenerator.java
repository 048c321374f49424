/*
 * Merges two evenly spaced grids anchored at one model origin, a major grid and a minor grid, into
 * a single stream of ticks in ascending position order. reset must run before iteration: it fixes
 * index ranges for the start–stop span and for the narrower min–max span, and records the
 * outermost grid positions. Each next() takes the lower pending position, preferring the major
 * tick and dropping a minor tick that falls within epsilon of it. The returned value applies the
 * same index to a separate value origin and step, and the getters describe the tick just returned.
 */
package com.quavilio.util.axes;

import java.util.NoSuchElementException;

/**
 * This tick generator supports general case for the application where
 * the axis may have the major steps plus non-required framing in-middle
 * values.
 */

public class NumericMajorMinorTickGenerator implements TickGenerator
{
  private double _modelStart, _modelStop;
  private double _modelMajorStep, _modelMinorStep;
  private double _modelOrigin;
  /**
   * Distance within which a minor tick counts as lying on a major tick; the constructor requires
   * it to be below the minor step.
   */
  private double _modelEpsilon;

  private double _valueMajorStep, _valueMinorStep;
  private double _valueOrigin;

  private double _min, _max;
  private double _pos;
  private double _firstPos;
  private double _lastPos;
  private int _grade;
  private int _curIdx;
  /**
   * Two cursors that advance independently, one per grid.
   */
  private int _nextMajorIdx;
  private int _nextMinorIdx;

  private int _minMajorIdx;
  private int _minMinorIdx;
  private int _maxMajorIdx;
  private int _maxMinorIdx;
  private int _firstMajorIdx;
  private int _firstMinorIdx;
  private int _lastMajorIdx;
  private int _lastMinorIdx;

  // last tick is the major tick
  private boolean _major;

  public NumericMajorMinorTickGenerator (double modelMajorStep,
                                         double modelMinorStep)
  {
    this(modelMajorStep, modelMinorStep, 0.0);
  }

  public NumericMajorMinorTickGenerator(double modelMajorStep,
                                        double modelMinorStep,
                                        double modelEpsilon)
  {
    this(0.0, modelMajorStep, modelMinorStep, modelEpsilon);
  }

  public NumericMajorMinorTickGenerator (double modelOrigin,
                                         double modelMajorStep,
                                         double modelMinorStep,
                                         double modelEpsilon)
  {
    this(modelOrigin, modelMajorStep, modelMinorStep, modelEpsilon,
         modelOrigin, modelMajorStep, modelMinorStep);
  }

  public NumericMajorMinorTickGenerator (double modelOrigin,
                                         double modelMajorStep,
                                         double modelMinorStep,
                                         double modelEpsilon,
                                         double valueOrigin,
                                         double valueMajorStep,
                                         double valueMinorStep)
  {
    _modelMajorStep = modelMajorStep;
    _modelMinorStep = modelMinorStep;
    _modelOrigin    = modelOrigin;

    _valueMajorStep = valueMajorStep;
    _valueMinorStep = valueMinorStep;
    _valueOrigin    = valueOrigin;

    _modelEpsilon = modelEpsilon;
    if (_modelEpsilon >= _modelMinorStep) {
      throw new IllegalArgumentException(
        "The epsilon value must less than minor step"
      );
    }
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

    // Ceil for start and floor for stop keep the outermost ticks inside the span; with origin 0,
    // major step 10 and start 3, the first major index is 1, at position 10.
    _firstMajorIdx = (int)Math.ceil((_modelStart - _modelOrigin) / _modelMajorStep);
    _firstMinorIdx = (int)Math.ceil((_modelStart - _modelOrigin) / _modelMinorStep);
    _lastMajorIdx  = (int)Math.floor((_modelStop - _modelOrigin) / _modelMajorStep);
    _lastMinorIdx  = (int)Math.floor((_modelStop - _modelOrigin) / _modelMinorStep);

    // Floor for min and ceil for max widen the range to the enclosing grid points; the checks
    // below then clamp it to the start–stop indexes.
    _minMajorIdx = (int)Math.floor((_min - _modelOrigin) / _modelMajorStep);
    _minMinorIdx = (int)Math.floor((_min - _modelOrigin) / _modelMinorStep);
    _maxMajorIdx = (int)Math.ceil((_max - _modelOrigin) / _modelMajorStep);
    _maxMinorIdx = (int)Math.ceil((_max - _modelOrigin) / _modelMinorStep);

    if (_minMajorIdx < _firstMajorIdx)
      _minMajorIdx = _firstMajorIdx;
    if (_minMinorIdx < _firstMinorIdx)
      _minMinorIdx = _firstMinorIdx;
    if (_maxMajorIdx > _lastMajorIdx)
      _maxMajorIdx = _lastMajorIdx;
    if (_maxMinorIdx > _lastMinorIdx)
      _maxMinorIdx = _lastMinorIdx;

    _nextMajorIdx = _minMajorIdx;
    _nextMinorIdx = _minMinorIdx;

    // Kept only so getTickType can recognise the outermost tick of either grid.
    _firstPos = Math.min(
                  _modelOrigin + _firstMajorIdx * _modelMajorStep,
                  _modelOrigin + _firstMinorIdx * _modelMinorStep);

    _lastPos = Math.max(
                 _modelOrigin + _lastMajorIdx * _modelMajorStep,
                 _modelOrigin + _lastMinorIdx * _modelMinorStep);
  }


  public boolean hasNext()
  {
    // Iteration goes on while either grid still has ticks.
    return _nextMajorIdx <= _maxMajorIdx || _nextMinorIdx <= _maxMinorIdx;
  }


  public Object next()
  {
    if (hasNext()) {
      // compute major and minor tick positions
      double posMajor = _modelOrigin + _nextMajorIdx * _modelMajorStep;
      double posMinor = _modelOrigin + _nextMinorIdx * _modelMinorStep;

      // check for the major to minor tick boundary
      if (Math.abs(posMajor - posMinor) <= _modelEpsilon) {
        _major = true;
        _nextMinorIdx++;
      } else
        _major = posMajor <= posMinor || _nextMinorIdx > _maxMinorIdx;

      if (_major) {
        _grade = 1;
        _pos = posMajor;
        _curIdx = _nextMajorIdx++;
        // With value origin 0 and value major step 10, major index 2 returns 20.
        return new Double(_valueOrigin + _curIdx * _valueMajorStep);
      } else {
        _grade = -1;
        _pos = posMinor;
        _curIdx = _nextMinorIdx++;
        return new Double(_valueOrigin + _curIdx * _valueMinorStep);
      } 
    }
    throw new NoSuchElementException();
  }

  public double getTickPosition()
  {
    return _pos;
  }

  public int getTickType()
  {
    // Exact double comparison with the positions saved by reset: 1 marks the first tick, 3 the
    // last, and 2 any other.
    if (_pos == _firstPos) return 1;
    if (_pos == _lastPos)  return 3;
    return 2;
  }

  public int getTickGrade()
  {
    return _grade;
  }
}
