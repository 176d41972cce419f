/*
 * Decodes a stored mx-16 model memory image into the shared model objects (channels, phases,
 * mixers, trims, switches, fail-safe, trainer and telemetry settings) and builds such an image
 * from a transmitter over the serial port. decodeBody reads the stream in one fixed order. Most
 * sections are framed by resetChecksum and verifyChecksum so each is checked on its own. The model
 * type picks helicopter or winged branches, and the branch that does not apply skips as many bytes
 * as the other reads, so later offsets stay the same for both types. Later sections attach data to
 * objects that earlier sections created, so the load methods must keep their order. The mixerIndex
 * field is a cursor shared by the wing-mixer pass and the mixer-switch pass.
 */
package de.fenviza.hott.decoder;

import de.fenviza.hott.HoTTSerialPort;

import gde.model.Channel;
import gde.model.ChannelMapping;
import gde.model.Clock;
import gde.model.Control;
import gde.model.Curve;
import gde.model.CurvePoint;
import gde.model.DualRate;
import gde.model.DualRateExpo;
import gde.model.Expo;
import gde.model.FreeMixer;
import gde.model.HoTTException;
import gde.model.LinearMixer;
import gde.model.Phase;
import gde.model.Receiver;
import gde.model.Switch;
import gde.model.Telemetry;
import gde.model.ThrottleCutOf;
import gde.model.ThrottleSettings;
import gde.model.TrainerConfig;
import gde.model.enums.AileronFlapType;
import gde.model.enums.ClockMode;
import gde.model.enums.CurveType;
import gde.model.enums.Function;
import gde.model.enums.MixerInputType;
import gde.model.enums.MixerType;
import gde.model.enums.ModelType;
import gde.model.enums.PhaseType;
import gde.model.enums.ReceiverType;
import gde.model.enums.SensorType;
import gde.model.enums.SwitchAssignment;
import gde.model.enums.SwitchFunction;
import gde.model.enums.TrainerMode;
import gde.model.enums.TransmitterType;
import gde.model.helicopter.HelicopterMixer;
import gde.model.helicopter.HelicopterModel;
import gde.model.helicopter.HelicopterPhase;
import gde.model.helicopter.HelicopterTrim;
import gde.model.helicopter.SwashplateMix;
import gde.model.serial.ModelInfo;
import gde.model.serial.TxInfo;
import gde.model.winged.WingedMixer;
import gde.model.winged.WingedModel;
import gde.model.winged.WingedPhase;
import gde.model.winged.WingedTrim;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class Mx16ModelReader extends BaseDecoder
{
  /**
   * Indexed by the raw aileron/flap byte: 0 gives OneAil and 4 gives TwoAilTwoFlap; a byte outside
   * 0..4 throws ArrayIndexOutOfBoundsException in decodeBody.
   */
  final static AileronFlapType[] aileronFlapTypes =
  {
      AileronFlapType.OneAil, //
      AileronFlapType.OneAilOneFlap, //
      AileronFlapType.TwoAil, //
      AileronFlapType.TwoAilOneFlap, //
      AileronFlapType.TwoAilTwoFlap //
  };

  /**
   * Indexed by the two bytes that loadPhases reads for helicopter phases 2 and 3; for example,
   * byte 2 gives Acro_3D.
   */
  static final PhaseType[] helicopterPhaseTypes =
  {
      PhaseType.Hover, //
      PhaseType.Acro, //
      PhaseType.Acro_3D, //
      PhaseType.Speed, //
      PhaseType.Test //
  };

  /**
   * Indexed by the first byte of each free-mixer record: 0 is Normal, 1 is Trim.
   */
  final static MixerInputType[] mixerInputTypes =
  {
      MixerInputType.Normal, //
      MixerInputType.Trim //
  };

  /**
   * Maps a switch number to its assignment for getSwitchAssignment; indexes 9 to 15 are never
   * filled and stay null.
   */
  final static SwitchAssignment[] switchAssignments = new SwitchAssignment[25];
  /**
   * Fills three groups: numbers 0..8 become SW1..SW9, numbers 16..20 become GB6..GB10 and numbers
   * 21..24 become G1..G4.
   */
  static
  {
    switchAssignments[0] = SwitchAssignment.SW1;
    switchAssignments[1] = SwitchAssignment.SW2;
    switchAssignments[2] = SwitchAssignment.SW3;
    switchAssignments[3] = SwitchAssignment.SW4;
    switchAssignments[4] = SwitchAssignment.SW5;
    switchAssignments[5] = SwitchAssignment.SW6;
    switchAssignments[6] = SwitchAssignment.SW7;
    switchAssignments[7] = SwitchAssignment.SW8;
    switchAssignments[8] = SwitchAssignment.SW9;

    switchAssignments[16] = SwitchAssignment.GB6;
    switchAssignments[17] = SwitchAssignment.GB7;
    switchAssignments[18] = SwitchAssignment.GB8;
    switchAssignments[19] = SwitchAssignment.GB9;
    switchAssignments[20] = SwitchAssignment.GB10;

    switchAssignments[21] = SwitchAssignment.G1;
    switchAssignments[22] = SwitchAssignment.G2;
    switchAssignments[23] = SwitchAssignment.G3;
    switchAssignments[24] = SwitchAssignment.G4;
  }

  /**
   * Indexed by the three bytes that loadPhaseTypes reads for winged phases 2 to 4; for example,
   * byte 7 gives Test.
   */
  final static PhaseType[] wingedPhaseTypes =
  {
      PhaseType.Takeoff, //
      PhaseType.Thermal, //
      PhaseType.Distance, //
      PhaseType.Speed, //
      PhaseType.Acro, //
      PhaseType.Landing, //
      PhaseType.AirTow, //
      PhaseType.Test //
  };

  /**
   * Write position in the global phase's wing-mixer array; addMixer and assignMixerSwitch both
   * post-increment it, and it is reset to 0 before each pass so both walk the same slots.
   */
  private int mixerIndex = 0;

  /**
   * Reads the model body section by section and in stream order; each helper reads its own span of
   * bytes and also depends on objects that earlier steps have put on the model.
   */
  @Override
  protected void decodeBody() throws IOException
  {
    model.setTransmitterType(TransmitterType.mx16);

    readHeader();

    // Timer only has minutes and seconds.
    reader.resetChecksum();
    // Only one clock is stored: minutes as a short followed by seconds as a byte. A stored time of
    // zero gives Timer mode and any other value gives CountDown.
    final Clock[] clocks = new Clock[1];
    clocks[0] = new Clock();
    clocks[0].setNumber(0);
    clocks[0].setMinutes(reader.readShort());
    clocks[0].setSeconds(reader.readByte());

    // assume clock mode depending on the value
    if (clocks[0].getValue() == 0)
    {
      clocks[0].setMode(ClockMode.Timer);
    }
    else
    {
      clocks[0].setMode(ClockMode.CountDown);
    }

    model.setClock(clocks);
    // Creates the ten channels and the receiver; every later step that indexes model.getChannel()
    // or model.getReceiver() depends on this running first.
    loadChannels();
    if (model.getModelType() == ModelType.Helicopter)
    {
      ((HelicopterModel) model).setSwashplateType(getSwashplateType(reader.readByte()));
    }
    else
    {
      // Non-helicopter models skip the swashplate byte so that the next field is at the same
      // offset for both types.
      reader.skip(1);
    }

    if (model.getModelType() == ModelType.Helicopter)
    {
      ((HelicopterModel) model).setRotorDirection(getRotorDirection(reader.readByte()));
    }
    else
    {
      reader.skip(1);
    }

    if (model.getModelType() == ModelType.Helicopter)
    {
      ((HelicopterModel) model).setPitchMin(getPitchMin(reader.readByte()));
    }
    else
    {
      reader.skip(1);
    }

    // Five phases: index 0 Global, 1 Normal and 2..4 typed later. setNumber(i - 1) numbers them -1
    // (Global) to 3.
    final Phase phases[] = new Phase[5];
    if (model.getModelType() == ModelType.Helicopter)
    {
      for (int i = 0; i < 5; ++i)
      {
        phases[i] = new HelicopterPhase();
        phases[i].setNumber(i - 1);
      }
    }
    else
    {
      for (int i = 0; i < 5; ++i)
      {
        phases[i] = new WingedPhase();
        phases[i].setNumber(i - 1);
      }
    }
    phases[0].setPhaseType(PhaseType.Global);
    phases[0].setPhaseName(PhaseType.Global.toString());
    phases[1].setPhaseType(PhaseType.Normal);
    phases[1].setPhaseName(PhaseType.Normal.toString());
    model.setPhase(phases);

    // Reads the two helicopter phase-type bytes or skips two; the three winged phase-type bytes
    // come later, in loadPhaseTypes.
    loadPhases();
    if (model.getModelType() == ModelType.Winged)
    {
      ((WingedModel) model).setMotorOnC1Type(getMotorOnC1Type(reader.readByte()));
      // Either idle position puts throttle on channel 0; None and None_Inv leave the channel
      // functions unchanged.
      switch (((WingedModel) model).getMotorOnC1Type())
      {
        case None_Inv:
        case None:
          break;

        case Idle_Rear:
        case Idle_Front:
          model.getChannel()[0].setFunction(Function.Throttle);
          break;
      }
    }
    else
    {
      reader.skip(1);
    }

    if (model.getModelType() == ModelType.Winged)
    {
      ((WingedModel) model).setTailType(getTailType(reader.readByte()));
      // Sets functions on channels 1 to 3 from the tail type; TwoElevators also marks channel 7 as
      // Elevator.
      switch (((WingedModel) model).getTailType())
      {
        case Normal:
          model.getChannel()[1].setFunction(Function.Aileron);
          model.getChannel()[2].setFunction(Function.Elevator);
          model.getChannel()[3].setFunction(Function.Rudder);
          break;

        case Delta:
          model.getChannel()[1].setFunction(Function.Delta);
          model.getChannel()[2].setFunction(Function.Delta);
          model.getChannel()[3].setFunction(Function.Rudder);
          break;

        case TwoElevators:
          model.getChannel()[7].setFunction(Function.Elevator);
          model.getChannel()[1].setFunction(Function.Aileron);
          model.getChannel()[2].setFunction(Function.Elevator);
          model.getChannel()[3].setFunction(Function.Rudder);
          break;

        case VTail:
          model.getChannel()[1].setFunction(Function.Aileron);
          model.getChannel()[2].setFunction(Function.VTail);
          model.getChannel()[3].setFunction(Function.VTail);
          break;
      }
    }
    else
    {
      reader.skip(1);
    }

    if (model.getModelType() == ModelType.Winged)
    {
      ((WingedModel) model).setAileronFlapType(aileronFlapTypes[reader.readByte()]);
      // TwoAilTwoFlap has no break: it sets channel 6 to Flap and then runs the TwoAilOneFlap
      // case, which also sets channel 5 to Flap and channel 4 to Aileron.
      switch (((WingedModel) model).getAileronFlapType())
      {
        case FourAilFourFlap:
        case TwoAilFourFlap:
          break;

        case TwoAilTwoFlap:
          model.getChannel()[6].setFunction(Function.Flap);
        case TwoAilOneFlap:
          model.getChannel()[5].setFunction(Function.Flap);
          model.getChannel()[4].setFunction(Function.Aileron);
          break;

        case FourAilTwoFlap:
          break;

        case OneAilOneFlap:
          model.getChannel()[5].setFunction(Function.Flap);
          break;

        case OneAil:
          break;

        case TwoAil:
          model.getChannel()[4].setFunction(Function.Aileron);
          break;
      }
    }
    else
    {
      reader.skip(1);
    }

    // Reads three winged phase-type bytes for phases 2 to 4 or, for other model types, skips
    // three.
    loadPhaseTypes();

    // The single receiver comes from loadChannels; its bound and telemetry flags both copy
    // model.isBound().
    final Receiver rx = model.getReceiver()[0];
    rx.setRfid(readTransmitterId());
    rx.setTelemetry(model.isBound());
    rx.setBound(model.isBound());

    // The stored stick mode is one-based, so a byte of 1 is passed as 0.
    model.setStickMode(getStickMode(reader.readByte() - 1));

    // throttle settings
    model.setThrottleSettings(new ThrottleSettings());
    // The threshold is stored in eighths; for example, a raw 800 becomes 800 / 8.0 = 100.
    final ThrottleCutOf thco = new ThrottleCutOf();
    thco.setPosition(reader.readShort());
    thco.setThreshold((int) Math.round(reader.readShort() / 8.0));
    model.getThrottleSettings().setThrottleCutOf(thco);

    if (model.getModelType() == ModelType.Winged)
    {
      ((WingedModel) model).setChannel8Delay(reader.readBoolean());
    }
    else
    {
      reader.skip(1);
    }

    // Closes the checksum section that was opened before the clock; it covers everything from the
    // timer through the channel 8 delay byte.
    verifyChecksum();

    // Order matters: loadSwitches later attaches switches to these controls, to the global phase's
    // dual rates and to the free mixers.
    loadControls();
    loadDualRates();
    loadFreeMixers();

    reader.resetChecksum();
    if (model.getModelType() == ModelType.Winged)
    {
      // Twelve slots, filled in the order of the twelve addMixer calls below: two differentials,
      // nine wing mixers and the throttle reduction.
      final WingedMixer[] mixers = new WingedMixer[12];
      ((WingedPhase) model.getPhase()[0]).setWingMixer(mixers);

      // Reset so that this pass writes from slot 0; loadSwitches resets it again for the switch
      // pass.
      mixerIndex = 0;

      // aileron differential
      addMixer(reader.readByte(), mixers, SwitchFunction.Diff, Function.Aileron);

      // flap differential
      addMixer(reader.readByte(), mixers, SwitchFunction.Diff, Function.Flap);

      // wing mixers
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Aileron, Function.Rudder);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Aileron, Function.Flap);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Brake, Function.Elevator);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Brake, Function.Flap);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Brake, Function.Aileron);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Elevator, Function.Flap);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Elevator, Function.Aileron);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Flap, Function.Elevator);
      addMixer(reader.readShort(), mixers, SwitchFunction.Mixer, Function.Flap, Function.Aileron);

      // throttle reduction
      addMixer(reader.readShort(), mixers, SwitchFunction.Diff, Function.Reduction);
    }
    else
    {
      // Two one-byte differentials plus ten two-byte values make 22 bytes, the span that the
      // winged branch reads.
      reader.skip(22);
    }

    verifyChecksum();

    // loadWingTrims creates each winged phase's WingedTrim, and loadTrims then fills stick trims
    // into those objects, so the two must stay in this order.
    loadHelicopterMixers();
    loadChannelSettings();
    loadWingTrims();

    reader.resetChecksum();
    if (model.getModelType() == ModelType.Helicopter)
    {
      final SwashplateMix mix = new SwashplateMix();
      ((HelicopterModel) model).setSwashplateMix(mix);
      // Three one-byte mix values; other model types skip the same three bytes.
      mix.setPitchMix(reader.readByte());
      mix.setRollMix(reader.readByte());
      mix.setNickMix(reader.readByte());
    }
    else
    {
      reader.skip(3);
    }

    verifyChecksum();

    // loadSwitches creates the Telemetry and TrainerConfig objects that loadTrainer and the
    // telemetry section below fill in.
    loadTrims();
    loadSwitches();
    loadFailSafe();
    loadTrainer();

    reader.resetChecksum();
    model.getTelemetry().setVoiceDelay(reader.readByte());

    final List<SensorType> sensorTypes = new ArrayList<SensorType>();
    // Each low bit selects one sensor; for example, 0x05 selects Receiver and ElectricAirModule.
    // Bits 0x20 to 0x80 are not examined.
    final int selectedSensors = reader.readUnsignedByte();
    if ((selectedSensors & 0x01) > 0)
    {
      sensorTypes.add(SensorType.Receiver);
    }
    if ((selectedSensors & 0x02) > 0)
    {
      sensorTypes.add(SensorType.GeneralAirModule);
    }
    if ((selectedSensors & 0x04) > 0)
    {
      sensorTypes.add(SensorType.ElectricAirModule);
    }
    if ((selectedSensors & 0x08) > 0)
    {
      sensorTypes.add(SensorType.Vario);
    }
    if ((selectedSensors & 0x10) > 0)
    {
      sensorTypes.add(SensorType.GPS);
    }
    model.getTelemetry().setSelectedSensor(sensorTypes);
    // Read and discarded to advance two bytes.
    reader.readUnsignedShort();

    // values not used, skip
    reader.readInt();
    reader.readInt();
    reader.readInt();
    reader.readInt();

    verifyChecksum();

    reader.resetChecksum();
    // A byte of -1 means no current sensor; the five bytes that follow are then skipped.
    final byte currentSensor = reader.readByte();
    if (currentSensor == -1)
    {
      model.getTelemetry().setCurrentSensor(SensorType.None);
      reader.skip(5);
    }
    else
    {
      model.getTelemetry().setCurrentSensor(getSensorType(currentSensor));

      // A current sensor closes this checksum section after its single byte, and the sensor page
      // byte then forms its own section.
      verifyChecksum();

      reader.resetChecksum();
      model.getTelemetry().setCurrentSensorPage(reader.readByte());
      verifyChecksum();
    }

    // final list of switches
    model.setSwitch(switches.toArray(new Switch[] {}));
  }

  /**
   * Reads travel for the five controls numbered 4 to 8: five low bytes first, then five high
   * bytes, ten in all. The result goes on the global phase.
   */
  private void loadControls() throws IOException
  {
    reader.resetChecksum();
    final Control[] controls = new Control[5];

    // controls numbered 4 to 8
    for (int i = 4; i < 9; i++)
    {
      final Control control = new Control();
      control.setNumber(i);
      control.setTravelLow(reader.readUnsignedByte());
      controls[i - 4] = control;
    }

    // Second pass: slot i gets the high travel of the control that the first pass stored at slot
    // i.
    for (int i = 0; i < 5; i++)
    {
      controls[i].setTravelHigh(reader.readUnsignedByte());
    }
    model.getPhase()[0].setControl(controls);
    verifyChecksum();
  }

  /**
   * Reads a five-point curve as five enabled flags followed by five signed values, ten bytes in
   * all.
   */
  private Curve createCurve(CurveType type) throws IOException
  {
    final Curve curve = new Curve();
    curve.setType(type);
    final CurvePoint[] points = new CurvePoint[5];
    curve.setPoint(points);

    for (int i = 0; i < 5; i++)
    {
      final CurvePoint point = new CurvePoint();
      point.setNumber(i);
      // Positions are spread evenly: points 0..4 get -100, -50, 0, 50 and 100.
      point.setPosition((i - 2) * 50);
      point.setEnabled(reader.readBoolean());
      points[i] = point;
    }

    // first and last point are always enabled
    points[0].setEnabled(true);
    points[4].setEnabled(true);

    for (int i = 0; i < 5; i++)
    {
      points[i].setValue(reader.readByte());
    }

    return curve;
  }

  /**
   * Gives every phase three dual-rate/expo pairs with functions chosen by model type. Only
   * non-global phases read bytes: three dual-rate pairs and then three expo pairs, 12 bytes per
   * phase.
   */
  private void loadDualRates() throws IOException
  {
    reader.resetChecksum();
    for (final Phase phase : model.getPhase())
    {
      final DualRateExpo[] dualRates = new DualRateExpo[3];
      final DualRate[] dualRate = new DualRate[3];
      final Expo[] expo = new Expo[3];
      for (int i = 0; i < 3; i++)
      {
        dualRate[i] = new DualRate();
        dualRate[i].setValues(new int[2]);

        expo[i] = new Expo();
        expo[i].setValues(new int[2]);
        dualRates[i] = new DualRateExpo();
        dualRates[i].setDualRate(dualRate[i]);
        dualRates[i].setExpo(expo[i]);
      }
      phase.setDualRateExpo(dualRates);

      if (model.getModelType() == ModelType.Winged)
      {
        dualRate[0].setFunction(Function.Aileron);
        dualRate[1].setFunction(Function.Elevator);
        dualRate[2].setFunction(Function.Rudder);
        expo[0].setFunction(Function.Aileron);
        expo[1].setFunction(Function.Elevator);
        expo[2].setFunction(Function.Rudder);
      }
      else
      {
        dualRate[0].setFunction(Function.Roll);
        dualRate[1].setFunction(Function.Nick);
        dualRate[2].setFunction(Function.TailRotor);
        expo[0].setFunction(Function.Roll);
        expo[1].setFunction(Function.Nick);
        expo[2].setFunction(Function.TailRotor);
      }

      // The global phase keeps zeroed values, yet its objects are the ones that loadSwitches
      // attaches the dual-rate switches to.
      if (phase.getPhaseType() != PhaseType.Global)
      {
        for (int i = 0; i < 3; i++)
        {
          dualRate[i].getValues()[0] = reader.readByte();
          dualRate[i].getValues()[1] = reader.readByte();
        }

        for (int i = 0; i < 3; i++)
        {
          expo[i].getValues()[0] = reader.readByte();
          expo[i].getValues()[1] = reader.readByte();
        }
      }
    }
    verifyChecksum();
  }

  /**
   * Reads one fail-safe mode byte per real channel, then one two-byte position per real channel;
   * the two virtual channels are skipped.
   */
  private void loadFailSafe() throws IOException
  {
    reader.resetChecksum();
    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        channel.setFailSafeMode(getFailSafeMode(reader.readByte()));
      }
    }

    // fail safe position
    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        // Positions are stored around 3000 in steps of eight; for example, 3800 becomes 100, 2200
        // becomes -100 and 3000 becomes 0.
        channel.setFailSafePosition((int) Math.round((reader.readUnsignedShort() - 3000) / 8.0));
      }
    }

    // Two bytes between the positions and the delay are passed over.
    reader.skip(2);
    // fail safe delay in steps of 0.25 seconds
    model.setFailSafeDelay((reader.readByte() + 1) * 0.25);

    model.setFailSafeSettingCheck(reader.readBoolean());

    verifyChecksum();
  }

  /**
   * Reads three linear free mixers of ten bytes each: input type, from channel, to channel, one
   * skipped byte and three shorts.
   */
  private void loadFreeMixers() throws IOException
  {
    reader.resetChecksum();
    final FreeMixer[] mixers = new FreeMixer[3];
    for (int i = 0; i < 3; i++)
    {
      final LinearMixer mixer = new LinearMixer();
      mixer.setNumber(i);
      mixer.setType(MixerType.Linear);
      mixer.setInputType(mixerInputTypes[reader.readByte()]);
      // Channel bytes index the ten-entry channel array, so 8 and 9 select the virtual channels,
      // and anything outside 0..9 throws.
      mixer.setFromChannel(model.getChannel()[reader.readByte()]);
      mixer.setToChannel(model.getChannel()[reader.readByte()]);
      reader.skip(1);
      mixer.setTravelLow(reader.readShort());
      mixer.setTravelHigh(reader.readShort());
      mixer.setOffset(reader.readShort());

      mixers[i] = mixer;
    }
    model.setFreeMixer(mixers);
    verifyChecksum();
  }

  /**
   * Helicopters get their phase types for slots 2 and 3 from the stream, while slot 4 is always
   * Autorotation and reads no byte.
   */
  private void loadPhases() throws IOException
  {
    if (model.getModelType() == ModelType.Helicopter)
    {
      final Phase[] phases = model.getPhase();
      for (int i = 2; i < 4; ++i)
      {
        final Phase phase = phases[i];
        phase.setPhaseType(helicopterPhaseTypes[reader.readByte()]);
        phase.setPhaseName(phase.getPhaseType().toString());
      }

      final Phase autoRotation = phases[4];
      autoRotation.setPhaseType(PhaseType.Autorotation);
      autoRotation.setPhaseName(PhaseType.Autorotation.toString());
    }
    else
    {
      reader.skip(2);
    }
  }

  /**
   * For helicopters, phases 1 to 4 each read 33 bytes: a pitch curve, a throttle curve and a tail
   * curve (ten bytes each), then gyro gain, channel 8 value and swashplate limit.
   */
  private void loadHelicopterMixers() throws IOException
  {
    // helicopter mixers
    reader.resetChecksum();
    if (model.getModelType() == ModelType.Helicopter)
    {
      // no mixer for global phase
      for (int i = 1; i < 5; ++i)
      {
        final HelicopterPhase phase = (HelicopterPhase) model.getPhase()[i];
        final HelicopterMixer mixer = new HelicopterMixer();
        phase.setHelicopterMixer(mixer);
        mixer.setPitchCurve(createCurve(CurveType.Pitch));
        mixer.setThrottleCurve(createThrottleCurve(CurveType.Throttle));
        mixer.setTailCurve(createCurve(CurveType.Tail));
        phase.setGyroGain(reader.readByte());
        phase.setChannel8Value(reader.readByte());
        mixer.setSwashplateLimit(reader.readUnsignedByte());
      }
    }
    else
    {
      // 4 phases of 33 bytes make the 132 bytes that the helicopter branch reads.
      reader.skip(132);
    }
    verifyChecksum();
  }

  /**
   * Reads eight mapping bytes, one for each output channel 0 to 7, and builds channels 0 to 7
   * together with two virtual channels. No checksum framing is used here, because the bytes belong
   * to the section that decodeBody opened.
   */
  private void loadChannels() throws IOException
  {
    final Channel[] channels = new Channel[10];
    final ChannelMapping[] mappings = new ChannelMapping[8];
    for (int i = 0; i < 8; ++i)
    {
      final ChannelMapping mapping = new ChannelMapping();
      mapping.setOutputChannel(i);
      mapping.setInputChannel(reader.readByte());
      mappings[i] = mapping;
      channels[i] = new Channel();
      channels[i].setNumber(i);
    }

    // Mx-16 always has 8 channels plus 2 virtual source.
    final Channel tcv1 = new Channel();
    tcv1.setNumber(8);
    tcv1.setVirtual(true);
    channels[8] = tcv1;

    final Channel tcv2 = new Channel();
    tcv2.setNumber(9);
    tcv2.setVirtual(true);
    channels[9] = tcv2;

    model.setChannel(channels);
    // The mx-16 model gets a single receiver, numbered 0.
    final Receiver[] receivers = new Receiver[]
    { new Receiver() };
    receivers[0].setNumber(0);
    model.setReceiver(receivers);

    model.setChannelMapping(mappings);
  }

  /**
   * Four passes over the eight real channels (reverse, center, low travel, high travel), 32 bytes
   * in all; the virtual channels 8 and 9 read nothing.
   */
  private void loadChannelSettings() throws IOException
  {
    reader.resetChecksum();
    // reverse switches. skip virtual channels
    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        channel.setReverse(reader.readBoolean());
      }
    }

    // channel center. skip virtual channels
    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        channel.setCenter(reader.readByte());
      }
    }

    // channel travel low. skip virtual channels
    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        channel.setTravelLow(reader.readUnsignedByte());
      }
    }

    // channel travel high. skip virtual channels
    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        channel.setTravelHigh(reader.readUnsignedByte());
      }
    }

    verifyChecksum();
  }

  /**
   * Reads three stick-trim bytes for each non-global phase, then the throttle trim and last idle
   * position.
   */
  private void loadTrims() throws IOException
  {
    reader.resetChecksum();
    for (final Phase phase : model.getPhase())
    {
      if (phase.getPhaseType() != PhaseType.Global)
      {
        switch (model.getModelType())
        {
          case Helicopter:
          {
            final HelicopterTrim trim = new HelicopterTrim();
            ((HelicopterPhase) phase).setHelicopterTrim(trim);
            trim.setNickStickTrim(reader.readByte());
            trim.setTailStickTrim(reader.readByte());
            trim.setRollStickTrim(reader.readByte());
          }
            break;

          case Winged:
          {
            // The winged trim object is the one that loadWingTrims created; only the stick trims
            // are added here.
            final WingedTrim trim = ((WingedPhase) phase).getWingTrim();
            trim.setElevatorStickTrim(reader.readByte());
            trim.setRudderStickTrim(reader.readByte());
            trim.setAileronStickTrim(reader.readByte());
          }
            break;

          // Neither helicopter nor winged: the three bytes are still consumed so that the throttle
          // trims are read at the right offset.
          default:
            reader.skip(3);
            break;
        }
      }
    }

    // throttle trims
    model.getThrottleSettings().setThrottleTrim(reader.readByte());
    model.getThrottleSettings().setThrottleLastIdlePosition(reader.readByte());
    verifyChecksum();
  }

  /**
   * Creates Telemetry and TrainerConfig and then reads switches in a fixed order, attaching each
   * to a clock, phase, throttle cut-off, trainer, dual rate, mixer or control object made earlier.
   */
  private void loadSwitches() throws IOException
  {
    reader.resetChecksum();

    model.setTelemetry(new Telemetry());
    model.getTelemetry().setVoiceRepeat(addSwitch(SwitchFunction.VoiceRepeat));
    model.getTelemetry().setVoiceTrigger(addSwitch(SwitchFunction.VoiceTrigger));

    model.getClock()[0].setSwitch(addSwitch(SwitchFunction.Clock));

    // Phase switches for slots 2 and 3 are keyed by phase index; slot 4 is keyed as a phase or as
    // autorotation depending on the model type.
    model.getPhase()[2].setPhaseSwitch(addSwitch(SwitchFunction.Phase, 2));
    model.getPhase()[3].setPhaseSwitch(addSwitch(SwitchFunction.Phase, 3));

    switch (model.getModelType())
    {
      case Winged:
        model.getPhase()[4].setPhaseSwitch(addSwitch(SwitchFunction.Phase, 4));
        break;

      case Helicopter:
        model.getPhase()[4].setPhaseSwitch(addSwitch(SwitchFunction.Autorotation));
        break;

      default:
        // Only Winged and Helicopter are accepted; any other type aborts decoding.
        throw new HoTTException("InvalidModelType", model.getModelType());
    }

    model.getThrottleSettings().getThrottleCutOf().setSwitch(addSwitch(SwitchFunction.CutOff));
    model.setTrainerConfig(new TrainerConfig());
    model.getTrainerConfig().setTrainerSwitch(addSwitch(SwitchFunction.Trainer));

    final Phase global = model.getPhase()[0];
    for (int i = 0; i < 3; i++)
    {
      // The dual rate and the expo of each function on the global phase share one switch.
      final DualRate dr = global.getDualRateExpo()[i].getDualRate();
      final Expo expo = global.getDualRateExpo()[i].getExpo();

      final Switch drSwitch = addSwitch(SwitchFunction.Dr_Expo, dr.getFunction());
      dr.setSwitch(drSwitch);
      expo.setSwitch(drSwitch);
    }

    // These eleven calls must keep the order of the first eleven addMixer calls in decodeBody so
    // that each switch lands on its matching mixer; the throttle reduction at slot 11 gets no
    // switch.
    mixerIndex = 0;
    assignMixerSwitch(SwitchFunction.Diff, Function.Aileron);
    assignMixerSwitch(SwitchFunction.Diff, Function.Flap);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Aileron, Function.Rudder);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Aileron, Function.Flap);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Brake, Function.Elevator);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Brake, Function.Flap);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Brake, Function.Aileron);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Elevator, Function.Flap);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Elevator, Function.Aileron);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Flap, Function.Elevator);
    assignMixerSwitch(SwitchFunction.Mixer, Function.Flap, Function.Aileron);

    // Free mixers 0 to 2 are keyed as mixers 1 to 3.
    model.getFreeMixer()[0].setSwitch(addSwitch(SwitchFunction.Mixer, 1));
    model.getFreeMixer()[1].setSwitch(addSwitch(SwitchFunction.Mixer, 2));
    model.getFreeMixer()[2].setSwitch(addSwitch(SwitchFunction.Mixer, 3));

    // Control slots 0 to 3 get input switches keyed 5 to 8, and slot 4 gets the throttle-limit
    // switch.
    model.getPhase()[0].getControl()[0].setInputControl(addSwitch(SwitchFunction.InputControl, 5));
    model.getPhase()[0].getControl()[1].setInputControl(addSwitch(SwitchFunction.InputControl, 6));
    model.getPhase()[0].getControl()[2].setInputControl(addSwitch(SwitchFunction.InputControl, 7));
    model.getPhase()[0].getControl()[3].setInputControl(addSwitch(SwitchFunction.InputControl, 8));
    model.getPhase()[0].getControl()[4].setInputControl(addSwitch(SwitchFunction.ThrottleLimit));

    // Only memory version 1001 reads a vario-tone switch; other versions skip two bytes in its
    // place.
    if (model.getMemoryVersion() == 1001)
    {
      model.getTelemetry().setVarioTone(addSwitch(SwitchFunction.VarioTone));
    }
    else
    {
      reader.skip(2);
    }

    verifyChecksum();
  }

  /**
   * Reads one trainer-mode byte per real channel (0 is Pupil, 1 is Trainer, anything else throws
   * HoTTException), then the wireless flag and the trainer and pupil transmitter ids.
   */
  private void loadTrainer() throws IOException
  {
    reader.resetChecksum();
    final TrainerConfig trainerConfig = model.getTrainerConfig();
    trainerConfig.setTrainerChannel(new ArrayList<Channel>());
    trainerConfig.setPupilChannel(new ArrayList<Channel>());

    for (final Channel channel : model.getChannel())
    {
      if (!channel.isVirtual())
      {
        switch (reader.readByte())
        {
          case 0:
            channel.setTrainerMode(TrainerMode.Pupil);
            trainerConfig.getPupilChannel().add(channel);
            break;

          case 1:
            channel.setTrainerMode(TrainerMode.Trainer);
            trainerConfig.getTrainerChannel().add(channel);
            break;

          default:
            throw new HoTTException("InvalidTrainerMode");
        }
      }
    }
    trainerConfig.setWireless(reader.readBoolean());
    trainerConfig.setTrainerId(readTransmitterId());
    trainerConfig.setPupilId(readTransmitterId());

    model.setTrainerConfig(trainerConfig);

    verifyChecksum();
  }

  /**
   * Like createCurve, but positions run from 0 to 100 in steps of 25 and values are rescaled from
   * -100..100 to 0..100.
   */
  private Curve createThrottleCurve(CurveType type) throws IOException
  {
    final Curve curve = new Curve();
    curve.setType(type);
    final CurvePoint[] points = new CurvePoint[5];
    curve.setPoint(points);

    // curve always has 5 points
    for (int i = 0; i < 5; i++)
    {
      final CurvePoint point = new CurvePoint();
      point.setNumber(i);
      point.setPosition(i * 25);
      point.setEnabled(reader.readBoolean());
      points[i] = point;
    }

    // first and last point are always enabled
    points[0].setEnabled(true);
    points[4].setEnabled(true);

    for (int i = 0; i < 5; i++)
    {
      // For example, a stored -100 becomes 0, 0 becomes 50 and 100 becomes 100.
      points[i].setValue((int) Math.round((reader.readByte() + 100) / 2.0));
    }

    return curve;
  }

  /**
   * Only winged models read types for phase slots 2 to 4; each byte indexes wingedPhaseTypes, and
   * a value outside 0..7 throws.
   */
  private void loadPhaseTypes() throws IOException
  {
    if (model.getModelType() == ModelType.Winged)
    {
      for (int i = 2; i < 5; ++i)
      {
        final Phase phase = model.getPhase()[i];
        phase.setPhaseType(wingedPhaseTypes[reader.readByte()]);
        phase.setPhaseName(phase.getPhaseType().toString());
      }
    }
    else
    {
      reader.skip(3);
    }
  }

  /**
   * For each non-global winged phase, creates the WingedTrim and reads four bytes: flap trim,
   * aileron trim, elevator trim and one skipped byte.
   */
  private void loadWingTrims() throws IOException
  {
    reader.resetChecksum();
    if (model.getModelType() == ModelType.Winged)
    {
      for (final Phase phase : model.getPhase())
      {
        if (phase.getPhaseType() != PhaseType.Global)
        {
          final WingedTrim trim = new WingedTrim();
          ((WingedPhase) phase).setWingTrim(trim);
          // Flap and aileron phase trims are stored as one-element arrays.
          trim.setFlapPhaseTrim(new int[]
          { reader.readByte() });
          trim.setAileronPhaseTrim(new int[]
          { reader.readByte() });
          trim.setElevatorPhaseTrim(reader.readByte());
          reader.skip(1);
        }
      }
    }
    else
    {
      // The same 16 bytes that the winged branch reads for its four non-global phases.
      reader.skip(16);
    }
    verifyChecksum();
  }

  /**
   * addSwitch is called for every model type; only winged models have a wing-mixer array to attach
   * the switch to, at the current mixerIndex.
   */
  private void assignMixerSwitch(SwitchFunction function, Object... keys) throws IOException
  {
    final Switch sw = addSwitch(function, keys);
    if (model.getModelType() == ModelType.Winged)
    {
      ((WingedPhase) model.getPhase()[0]).getWingMixer()[mixerIndex++].setSwitch(sw);
    }
  }

  /**
   * Reads the model directory in a single block: count type bytes, then count names of nine bytes
   * each, then count receiver ids. It decodes one ModelInfo per slot.
   */
  @Override
  public final ModelInfo[] getModelInfos(HoTTSerialPort port) throws IOException
  {
    final int count = getModelCount();

    final int indexOffset = 0;
    final int nameOffset = indexOffset + count;
    // With 20 models the names start at offset 20 and the receiver ids at offset 200, so 220 bytes
    // are read in all.
    final int receiverOffset = nameOffset + count * 9;

    final ModelInfo[] infos = new ModelInfo[count];

    final ByteArrayOutputStream os = new ByteArrayOutputStream(count + count * 9 + count);
    port.readMemory(0x202c, count + count * 9 + count, os);

    final byte[] bytes = os.toByteArray();
    for (int i = 0; i < count; i++)
    {
      ModelType type;
      switch (bytes[i])
      {
        case 0:
          type = ModelType.Helicopter;
          break;

        case 1:
          type = ModelType.Winged;
          break;

        default:
          type = ModelType.Unknown;
      }

      // For example, the name of model 3 occupies bytes 47 to 55; trim removes the surrounding
      // padding.
      final String name = new String(bytes, nameOffset + i * 9, 9, charset).trim();
      final ReceiverType receiver = ReceiverType.forId(bytes[receiverOffset + i]);

      infos[i] = new ModelInfo(i, name, null, type, getTransmitterType(), receiver, 0, 0);
    }

    return infos;
  }

  @Override
  public final String[] getModelNames(HoTTSerialPort port)
  {
    return new String[0];
  }

  @Override
  protected final int getDataSize()
  {
    // Matches the length of the image that buildModelData builds.
    return 8192;
  }

  public int getModelCount()
  {
    return 20;
  }

  @Override
  public final byte[] readModelData(HoTTSerialPort port, int modelNumber) throws IOException
  {
    // Rereads the whole directory for each call; a modelNumber outside 0..19 throws
    // ArrayIndexOutOfBoundsException.
    return buildModelData(port, getModelInfos(port)[modelNumber]);
  }

  /**
   * Builds an 8192-byte image: a header from the transmitter info, the transmitter id, the
   * receiver type, and the model's 4096-byte memory block copied to offset 0x1000.
   */
  @Override
  public final byte[] buildModelData(HoTTSerialPort port, ModelInfo modelInfo) throws IOException
  {
    // start with empty model data
    final byte[] bytes = new byte[8192];
    // Every byte that is not written below keeps the value 0xff.
    Arrays.fill(bytes, (byte) 0xff);

    final TxInfo txInfo = port.getTxInfo();
    final ByteBuffer buf = ByteBuffer.wrap(bytes);
    // Little-endian, so the three header ints occupy bytes 0..11 with the least significant byte
    // first.
    buf.order(ByteOrder.LITTLE_ENDIAN);

    // header
    buf.putInt(txInfo.getTransmitterType().getProductCode());
    buf.putInt(txInfo.getAppVersion());
    buf.putInt(txInfo.getMemoryVersion());

    // transmitter id
    buf.position(256);
    // The RF id is written as an eight-byte long at offset 256.
    buf.putLong(txInfo.getRfId());

    // receiver type
    buf.position(352);
    // Without a receiver type, 0xff is written at offset 352.
    if (modelInfo.getReceiverType() != null)
    {
      buf.put((byte) modelInfo.getReceiverType().getId());
    }
    else
    {
      buf.put((byte) 0xff);
    }

    // model data
    final int modelOffset = 0x3000 + 0x1000 * modelInfo.getModelNumber();
    // Each model has a 0x1000 block after 0x3000; for example, model 2 is read from 0x5000.
    final ByteArrayOutputStream os = new ByteArrayOutputStream(0x1000);
    port.readMemory(modelOffset, 0x1000, os);
    // The copy throws if the port returned fewer than 0x1000 bytes.
    System.arraycopy(os.toByteArray(), 0, bytes, 0x1000, 0x1000);
    return bytes;
  }

  @Override
  public final String getDisplayName(HoTTSerialPort port)
  {
    return "";
  }

  public TransmitterType getTransmitterType()
  {
    return TransmitterType.mx16;
  }

  @Override
  protected final SwitchAssignment getSwitchAssignment(int switchNumber)
  {
    // Indexes the static table directly, so numbers 9 to 15 give null and numbers above 24 throw.
    return switchAssignments[switchNumber];
  }

  /**
   * Stores a new wing mixer that carries the function, the qualifier keys and the raw value at
   * mixerIndex and advances the cursor; a thirteenth call in one pass would overflow the twelve
   * slots.
   */
  private void addMixer(int value, final WingedMixer[] mixers, SwitchFunction function, Object... keys)
  {
    final WingedMixer mixer = new WingedMixer();
    mixer.setFunction(function);
    mixer.setQualifier(keys);
    mixer.setValue(value);
    mixers[mixerIndex++] = mixer;
  }

}
