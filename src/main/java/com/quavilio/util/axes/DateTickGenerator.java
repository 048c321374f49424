package com.quavilio.util.axes;

import java.util.Calendar;
import java.util.NoSuchElementException;

/**
 * Time and date based tick generator. The generator always produces the first
 * tick and the last tick. The tick at origin is defined by 
 * the specified model origin.
 */

public class DateTickGenerator implements TickGenerator
{
    private double _modelStart, _modelStop, _modelStep;
    private double _modelOrigin;
    private Calendar _valueOrigin;
    private Calendar _valueCurrent;
    /**
     * A Calendar field constant passed to Calendar.add, stepped by _valueStep per tick.
     */
    private int _valueStepField;
    private int _valueStep;

    private double _pos;
    private int _curIdx;
    private int _nextIdx;

    private int _minIdx;
    private int _maxIdx;
    private int _firstIdx;
    private int _lastIdx;

    public DateTickGenerator(Calendar valueOrigin,
                             int valueStepField,
                             int valueStep)
    {
      this(0, valueOrigin, valueStepField, valueStep);
    }

    public DateTickGenerator(double modelOrigin,
                             Calendar valueOrigin,
                             int valueStepField,
                             int valueStep)
    {
      // Each tick is one model unit apart unless a model step is given.
      this(modelOrigin, 1.0, valueOrigin, valueStepField, valueStep);
    }

    public DateTickGenerator(double modelOrigin,
                             double modelStep,
                             Calendar valueOrigin,
                             int valueStepField,
                             int valueStep)
    {
        _modelOrigin = modelOrigin;
        _modelStep = modelStep;
        _valueOrigin = valueOrigin;
        _valueStepField = valueStepField;
        _valueStep = valueStep;
        // Stepping works on a clone, so the caller's origin calendar is never advanced by next().
        _valueCurrent = (Calendar)valueOrigin.clone();
    }

    /**
     * Rebuilds the current calendar from the origin on every call, then advances it by _nextIdx -
     * 1 steps, because next() adds one step before returning. Example: a min index of 3 leaves it
     * at origin + 2 steps, and the first tick returned is origin + 3 steps. Values therefore
     * follow the tick index, not the model position.
     */
    public void reset(double modelStart,
                      double modelStop,
                      double min,
                      double max,
                      double scale)
    {
      _modelStart = modelStart;
      _modelStop  = modelStop;

      // Find first and last model indexes for start and stop.
      _firstIdx = (int) Math.ceil((_modelStart - _modelOrigin) / _modelStep);
      _lastIdx  = (int) Math.floor((_modelStop - _modelOrigin) / _modelStep);

      // Find minimum and maximum model indexes.
      _minIdx = (int) Math.floor((min - _modelOrigin) / _modelStep);
      _maxIdx = (int) Math.ceil((max - _modelOrigin) / _modelStep);

      // Need to make sure that we are still within the start-stop range.
      if (_minIdx < _firstIdx) _minIdx = _firstIdx;
      if (_maxIdx > _lastIdx)  _maxIdx = _lastIdx;

      // Set next index
      _nextIdx = _minIdx;

      // Need to reset the calendar fields as some may be manipulated from
      // within different applications,
      for (int i = 0; i < 16; i++)
        _valueCurrent.set(i, _valueOrigin.get(i));

      // Add steps to the value calendar.
      _valueCurrent.add(_valueStepField, (_nextIdx - 1) * _valueStep);
    }




    public boolean hasNext()
    {
        return _nextIdx <= _maxIdx;
    }

    /**
     * Each call adds exactly one value step, so the returned Date matches index _curIdx as long as
     * calls follow reset() in order.
     */
    public Object next()
    {
        if (hasNext()) {
          // Save current position.
          _pos = _modelOrigin + _nextIdx * _modelStep;
          // Save current index and get the next one.
          _curIdx = _nextIdx++;
          // Add a step to the calendar object.
          _valueCurrent.add(_valueStepField, _valueStep);
          // Return the date object.
          return _valueCurrent.getTime();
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
      // TODO:  This may need some more thought.  Can't just assume
      //        zero-grade; should check if minute grade == 0, 10-min grade == 0, etc.
      //        [this applies to the general discussion of tick grade]
      return 0;
    }
}
