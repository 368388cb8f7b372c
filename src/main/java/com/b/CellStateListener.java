/*
 * Copies telephony callbacks into one shared CellSignalState: cell location with its arrival time,
 * in-service status with the operator's mcc and mnc, and signal strength in dBm. Each callback
 * writes fields of that single state object and then forwards to the superclass handler. Any
 * exception is swallowed, so a failed update leaves earlier values in place.
 */
package com.b;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class CellStateListener extends PhoneStateListener
{
    private CellSignalState state;

    private CellStateListener(CellSignalState cellSignalState)
    {
        this.state = cellSignalState;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    CellStateListener(CellSignalState cellSignalState, byte unused)
    {
        this(cellSignalState);
    }

    @Override
    public final void onCellLocationChanged(CellLocation location)
    {
        try
        {
            this.state.cellLocationTime = System.currentTimeMillis();
            this.state.cellLocation = location;
            super.onCellLocationChanged(location);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState)
    {
        try
        {
            // 0 is ServiceState.STATE_IN_SERVICE; any other state marks the phone as out of
            // service without touching mcc or mnc.
            if (serviceState.getState() == 0)
            {
                this.state.inService = true;
                // inService is already true here, so if reading or parsing the codes throws, the
                // flag stays true while mcc and mnc keep their previous values.
                String[] operatorCodes = CellSignalState.readOperatorCodes(this.state.operatorSource);
                this.state.mcc = Integer.parseInt(operatorCodes[0]);
                this.state.mnc = Integer.parseInt(operatorCodes[1]);
            }
            else
            {
                this.state.inService = false;
            }
            super.onServiceStateChanged(serviceState);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength)
    {
        try
        {
            if (this.state.isCdma)
            {
                this.state.signalStrength = signalStrength.getCdmaDbm();
            }
            else
            {
                this.state.signalStrength = signalStrength.getGsmSignalStrength();
                // GSM reports ASU; 99 means unknown, otherwise convert to dBm
                if (this.state.signalStrength == 99)
                {
                    this.state.signalStrength = -1;
                }
                else
                {
                    // Example: ASU 10 gives 10*2-113 = -93 dBm, and ASU 0 gives -113; -1 marks an
                    // unknown reading.
                    this.state.signalStrength = this.state.signalStrength * 2 - 113;
                }
            }
            super.onSignalStrengthsChanged(signalStrength);
        }
        catch (Exception e)
        {
        }
    }
}
