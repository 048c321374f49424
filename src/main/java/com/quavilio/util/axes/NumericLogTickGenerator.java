package com.quavilio.util.axes;

import java.util.NoSuchElementException;

/**
 * Tick generator for logarithmic scales. The origin in value corresponds to
 * the one of the model specified in the constructor. The class can generate
 * intermediate values like 2, 3, 4, .. 10 for a step 10**k.
 */

public class NumericLogTickGenerator implements TickGenerator
{
    private double _modelStart, _modelStop, _modelStep, _modelOrigin;
    private double _modelZero;
    private double _base;
    private double _scale;
    private boolean _intermediate;

    private double _min, _max;
    private double _pos;
    private int _curIdx;
    private int _nextIdx;

    private int _minIdx;
    private int _maxIdx;
    private int _firstIdx;
    private int _lastIdx;

  public NumericLogTickGenerator()
  {
    this(1);
  }

  public NumericLogTickGenerator(double modelStep)
  {
    this(modelStep, 0);
  }

  public NumericLogTickGenerator(double modelStep, double modelOrigin)
  {
    this(modelStep, modelOrigin, 10.0);
  }

  public NumericLogTickGenerator(double modelStep, double modelOrigin,
                                 double base)
  {
    this(modelStep, modelOrigin, base, true);
  }

  public NumericLogTickGenerator(double modelStep, double modelOrigin,
                                 double base, boolean intermediate)
  {
    this(modelStep, modelOrigin, base, intermediate, 1.0);
  }

  private NumericLogTickGenerator(double modelStep,
                                  double modelOrigin,
                                  double base,
                                  boolean intermediate,
                                  double scale)
    {
        if (base <= 1.0) {
            throw new IllegalArgumentException("The log base must be > 1");
        }
        _modelStep = modelStep;
        _modelOrigin = modelOrigin;
        _intermediate = intermediate;
        _base = base;
        _scale = scale;

        // compute the model zero
        computeZero();
    }

    public void reset(double modelStart,
                      double modelStop,
                      double min,
                      double max,
                      double scale)
    {
        _modelStart = modelStart;
        _modelStop = modelStop;
        _min = min;
        _max = max;

        // Intermediate ticks apply only to an integral base. Each power interval then holds base -
        // 1 ticks with values 1..base-1 times base^k. Example for base 10: index 11 gives power 1,
        // reminder 2, value 30, at position zero + step * (1 + log10(3)).
        if (_intermediate && (_base == Math.round(_base))) {
         /*
          * Find first and last model indices for the start and stop positions.
          */
          int firstPower = (int)Math.floor((_modelStart - _modelZero)
                                               / _modelStep);
          // Power bounds are widened outward (floor and ceil); the loops below narrow them to
          // actual ticks.
          int lastPower = (int)Math.ceil( (_modelStop - _modelZero)
                                               / _modelStep);
          /* first index corresponds to the 1st value after start && the
           * existance of the power >= start */
          for (int b = 1; b <= _base; ++b) {
            // Picks the first multiplier b whose position reaches modelStart. b = base maps to
            // index (firstPower + 1) * (base - 1), the next power's first tick.
            if (_modelZero + _modelStep * (firstPower + log(b, _base))>=_modelStart) {
              _firstIdx = (int)(firstPower * (_base - 1.0) + b - 1.0);
              break;
            }
          } // for
          /* last index corresponds index of the last but 1 tick before MODELSTOP */
          for (int b = (int)(_base); b >= 0; --b) {
            // Searches downward for the last position not past modelStop. With a positive step, b
            // = 0 gives log(0) = negative infinity, so the loop always stops by then.
            if (_modelZero + _modelStep * (lastPower - 1 + log(b, _base)) <= _modelStop) {
              _lastIdx = (int) ((lastPower - 1) * (_base - 1.0) + b - 1.0);
              break;
            }
          } // for
          /* first and min are the same */
          _minIdx = _firstIdx;
          _maxIdx = _lastIdx;
        } else {
          /*
           * Find first and last model indices for the start and stop positions.
           */
          _firstIdx = (int)Math.ceil( (_modelStart - _modelZero)/ _modelStep);
          _lastIdx  = (int)Math.floor( (_modelStop - _modelZero)/ _modelStep);
          /*
           * Find the minimum and maximum model indices.
           */
          _minIdx = (int)Math.floor( (_min - _modelZero)/ _modelStep);
          _maxIdx = (int)Math.ceil( (_max - _modelZero)   / _modelStep);

          /*
          * Need to make sure that we are still within the start-stop range.
          */
          if (_minIdx < _firstIdx) _minIdx = _firstIdx;
          if (_maxIdx > _lastIdx)  _maxIdx = _lastIdx;
        } // else
        /*
         * Set the next index.
         */
        _nextIdx = _minIdx;
    }

    public boolean hasNext()
    {
        return _nextIdx <= _maxIdx;
    }

    public Object next()
    {
        if (hasNext()) {
          if (_intermediate && (_base == Math.round(_base))) {
            /* correct next value for the intermediate elements */
            int result;
            int reminder;
            /* need to compute integer division N/(BASE - 1) */
            if (_nextIdx >= 0) {
              result = _nextIdx / (int)(_base - 1.0);
              reminder = _nextIdx % (int)(_base - 1.0);
            } else {
              result = -(-_nextIdx - 1)/(int)(_base - 1.0) - 1;
              reminder = _nextIdx - result * (int)(_base - 1.0);
            } // if
            /* tick index is the value of REMINDER = 0, 1, 2, ..., 8 for base 10 */
            _pos = _modelZero + _modelStep * (result + log((reminder + 1), _base));
            _curIdx = _nextIdx++;
            /* values are equal to (BASE ^ RESULT) * (1, 2, ..., BASE - 1) */
            return new Double((reminder + 1) * Math.pow(_base, result));
          } else { // if (_intermediate && (_base == Math.round(_base)))
            _pos = _modelZero + _nextIdx * _modelStep;
            // Save current index and get the next one.
            _curIdx = _nextIdx++;
            // Return the value to be distributed on the scale.
            return new Double(Math.pow(_base, _curIdx));
          } // else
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

    /**
     * 1 for a tick at a power of the base, -1 for an intermediate tick.
     */
    public int getTickGrade()
    {
      if (_intermediate && (_base == Math.round(_base))) {
        // A zero remainder marks a power of the base. Java's % is also 0 for negative multiples,
        // e.g. -9 % 9.
        return (_curIdx % (int)(_base - 1.0)) == 0 ? 1
                                              : -1;
      } else {
        return 1;
      } // else
    }

    // log_b(x) = log_e(x)/log_e(b)
    private double log(double value, double base)
    {
      // Only positive values give a finite result; 0 gives negative infinity.
      return Math.log(value) / Math.log(base);
    }

    private void computeZero()
    {
      // Model position of value 1 (base^0), shifted from the origin by step * log_base(scale). All
      // public constructors pass scale 1.0, so it equals the origin.
      _modelZero = _modelOrigin - _modelStep * log(_scale, _base);
    }

}
