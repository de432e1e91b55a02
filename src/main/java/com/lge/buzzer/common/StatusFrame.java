package com.lge.buzzer.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.activity.BuzzerInfo;

import java.util.Locale;

/**
 * Parses one status frame into display strings and raw temperatures. Which bytes are read, and
 * what they mean, depends on the product type decoded from byte 9.
 */
public class StatusFrame {

	public String channel, unit, productType, fanMode, setTemp, interval, operation, airflow;
	public String tag, power, timerHours, compOnTime, humidity, compFrequency, outdoorTemp;
	public String indoorTemp, defrost, timerValue;

	public int channelIndex, compOutTemp, compInTemp, coilTemp, outletTemp; 
	public int roomTemp;

	public String roomText, outletText, compOutText, coilText, compInText; 
	public String timerText;
		
	public Context context;
	
	public StatusFrame(){

	}	
	
	@SuppressLint("DefaultLocale")
	public StatusFrame(Context context, int[] pBuf, String pTag)
	{
		this.context = context;

		// Byte 9 - 제품군.
		this.productType = productType(pBuf[9]);		
		// Byte 0 - 채널. Byte 8 carries the normal bit only in the NEW layout, as in channelIndex.
		this.channel = channel(pBuf[0], productType.equals("NEW") ? pBuf[8] : 0);
		
		// The NEW layout and the other layouts share byte positions but pack different fields into
		// them. Because of this, some fields stay null depending on the branch: compOnTime,
		// defrost, interval and timerText are set only for non-NEW frames, and power, fanMode,
		// setTemp, timerHours and airflow are set only for NEW frames.
		if (productType.equals("NEW")) 
		{
			// Byte 6 - 실내온도.
			this.indoorTemp = indoorTemp(pBuf[6]);
			// Byte 7 - Comp 주파수.
			this.compFrequency = compFrequencyNew(pBuf[7]);
			// Byte 8 - 운전 모드.
			this.operation = operation_mode(pBuf[8]);
			// Byte 8 - 풍량.
			this.fanMode = fanMode(pBuf[8]);
			// Byte 8 - 설정온도 단위.
			this.unit = unit(pBuf[8]);
			// Byte 9 - 전원.
			this.power = power(pBuf[9]);
			// Byte 9 - 설정 온도.
			this.setTemp = setTemp(pBuf[9]); 
			// Byte 10 - 타이머 시간.
			this.timerHours = timerHours(pBuf[10]);
			// Byte 11 - 습도.
			this.humidity = humidity(pBuf[11]);
			// Byte 12 - 실외온도.
			this.outdoorTemp = outdoorTemp(pBuf[12]);
			// Byte 13 - Airflow.
			this.airflow = airflow(pBuf[13]);
			
			// Tag
			this.tag = pTag;
			
			// 온도 항목 B.
			this.compOutTemp = compOutTemp(pBuf[1]);
			// 온도 항목 C.
			this.compInTemp = compInTemp(pBuf[2]);
			// 온도 항목 D.
			this.coilTemp = coilTemp(pBuf[3]);
			// 온도 항목 E.
			this.outletTemp = outletTemp(pBuf[4]);
			// 온도 항목 F.
			this.roomTemp = roomTemp(pBuf[5]);		

			// 채널 재활용
			this.channelIndex = applyErrorBit(pBuf[0], pBuf[8]);

		} else 
		{	
			// Byte 6 - 실내온도.
			this.indoorTemp = indoorTemp(pBuf[6]);
			// Byte 7 - 설정온도 단위.
			this.unit = model_unit(pBuf[7]);
			// Byte 7 - 운전 상태.
			this.operation = operation(pBuf[7]);
			// Byte 7, 8 - Comp On Time.
			this.compOnTime = compOnTime(pBuf[7], pBuf[8]);
			// Byte 9 - 제상.
			this.defrost = defrost(pBuf[9]);
			// Byte 9 - Comp 주파수.
			this.compFrequency = compFrequency(pBuf[9]);
			// Byte 10 - Timer 설정값.
			this.timerValue = timerValue(pBuf[10]);
			// Byte 10 - Timer Text.
			this.timerText = timerText(pBuf[10]);			
			// Byte 7, 11 - 습도.
			this.humidity = humidity(pBuf[7], pBuf[11]);
			// Byte 12 - 실외온도.
			this.outdoorTemp = outdoorTemp(pBuf[12]);
			// Byte 13 - Interval.
			this.interval = interval(pBuf[13]);
			// Tag
			this.tag = pTag;
			
			// 온도 항목 B.
			this.compOutTemp = compOutTemp(pBuf[1]);
			// 온도 항목 C.
			this.compInTemp = compInTemp(pBuf[2]);
			// 온도 항목 D.
			this.coilTemp = coilTemp(pBuf[3]);
			// 온도 항목 E.
			this.outletTemp = outletTemp(pBuf[4]);
			// 온도 항목 F.
			this.roomTemp = roomTemp(pBuf[5]);

			// 채널번호 처리.
			this.channelIndex = pBuf[0];
			
		}
		
		// 화씨 단위이면 표시 값으로 변환하여 출력.
		if(unit.equals("Fah")){
			// The Fahrenheit branch passes each raw value through the BuzzerInfo display mapping
			// and then divides by 10 as an integer. The result has no decimal place.
			roomText 	= fahrenheitText(roomTemp);
			outletText 	= fahrenheitText(outletTemp);			
			compOutText = fahrenheitText(compOutTemp);			
			coilText	= fahrenheitText(coilTemp);			
			compInText  = fahrenheitText(compInTemp);			
			
		} else{
			// In Celsius the lookup values are tenths of a degree. For example, 253 is shown as
			// "25.3".
			roomText 	= String.format(Locale.US, "%.1f", (roomTemp / 10.0F));
			// The outlet value can be the 7777 marker, so it goes through naOutletTemp to show
			// "N/A" instead of 777.7.
			outletText 	= naOutletTemp(outletTemp);
			compOutText = String.format(Locale.US, "%.1f", (compOutTemp / 10.0F));
			coilText 	= String.format(Locale.US, "%.1f", (coilTemp / 10.0F));
			compInText 	= String.format(Locale.US, "%.1f", (compInTemp / 10.0F));
		}	
		
		DebugLog.info(
				"LGAC_LOG", 
				"comp 토출온도 섭씨: " 
				+ naOutletTemp(outletTemp)
		);
		
		DebugLog.info(
				"LGAC_LOG", 
				"comp 토출온도 화씨: " 
				+ fahrenheitText(outletTemp)
		);	
	}

	/*
	 * 전원.
	 */
	private String power(int byte9)
	{
		String power = "OFF";
		int parsedData = (byte9 & 0x80) >> 7; // 마스크 비교 및 자리수 조정.
		
		switch(parsedData)
		{
		case 0: power = "OFF";
		break;

		case 1: power = "ON";
		break;
		}

		return power;
	}

	/*
	 * 설정 온도.
	 */
	private String setTemp(int byte9)
	{
		// The low 5 bits are the setpoint itself, so no shift is needed.
		return Integer.toString(byte9 & 0x1F);	// 마스크 비교(0001 1111).
	}

	/*
	 * 타이머 시간.
	 */
	@SuppressLint("DefaultLocale")
	private String timerHours(int byte10)
	{
		// Each step is 5. For example, 12 is shown as "60". The value 255 means no value and is
		// shown as "N/A".
		String timerTime = String.format(Locale.US, "%d", (byte10 * 5));

		if(byte10 == 255) timerTime = "N/A";
		
		return timerTime;
	}

	/*
	 * 습도.
	 */
	@SuppressLint("DefaultLocale")
	private String humidity(int byte11)
	{
		return String.format(Locale.US, "%d", (byte11 * 2));
	}

	/*
	 * 실외온도.
	 */
	@SuppressLint("DefaultLocale")
	private String outdoorTemp(int byte12)
	{
		return String.format(Locale.US, "%.1f", (byte12 / 10.0F));
	}

	/*
	 * Airflow.
	 */
	@SuppressLint("DefaultLocale")
	private String airflow(int byte13)
	{
		return String.format(Locale.US, "%d", (byte13 * 2));
	}
	
	/*
	 * Byte 0 - 채널
	 */
	private String channel(int byte0, int byte8)
	{
		String mChannel = "";
		
		// Byte 8 의 최상위 비트가 1 이면 무조건 Normal 상태로 시그널링.
		int parsedData = (byte8 & 0x80) >> 7;
		
		DebugLog.info(
				"LGAC_LOG",
				"*** NonError Bit ***: " 
				+ parsedData
		);
		
		// A set top bit in byte 8 or a channel of 0 shows the normal string instead of a channel
		// number.
		if(parsedData == 1 || byte0 == 0)
		{
			mChannel = context.getResources().getString(R.string.error_normal); 
		}
		else
		{
			// Channels below 10 are zero-padded. For example, 7 becomes "CH07" and 12 becomes
			// "CH12".
			mChannel = byte0 < 10 ? "CH0" + byte0 : "CH" + byte0;	
		}
		
		return mChannel;
	}
	
	/*
	 * Byte 0 - 채널 재활용.
	 */	
	private int applyErrorBit(int byte0, int byte8)
	{
		int mChannel = 0;
		
		// Byte 8 의 최상위 비트가 1 이면 채널을 0 으로 처리.
		int parsedData = (byte8 & 0x80) >> 7;
		
		DebugLog.info(
				"LGAC_LOG", 
				"*** NonError Bit ***: " 
				+ parsedData
		);
		
		  // When the top bit of byte 8 is set, channel 0 is stored so that the numeric index
		  // agrees with the "normal" text from channel().
		  if(parsedData == 1) 
		  {
			  mChannel = 0;
		  }  else{
			  mChannel = byte0;
		  }
		
		return mChannel;
	}	
	
	/*
	 * 설정 온도 단위 (비트 5).
	 */
	private String model_unit(int byte7)
	{	
		String pacUnit = "";

		int parsedData = (byte7 & 0x20) >> 5;
		
		switch(parsedData)
		{
		case 0: pacUnit = "Cel";
		break;

		case 1: pacUnit = "Fah";
		break;

		// The masked bit can only be 0 or 1, so this default branch is never reached.
		default: pacUnit = "Fah";
		break;
		}

		return pacUnit;
	}
	
	/*
	 * 설정 온도 단위 (비트 0).
	 */
	private String unit(int byte8)
	{	
		String unit_new = "";

		int parsedData = byte8 & 0x01;

		switch(parsedData)
		{
		case 0: unit_new = "Cel";
		break;

		case 1: unit_new = "Fah";
		break;

		default: unit_new = "Fah";
		break;
		}

		return unit_new;
	}

	/*
	 * 운전 상태.
	 */
	private String operation(int byte7)
	{
		String operation = "OFF";

		int parsedData = (byte7 & 0x10) >> 4;
		
		switch(parsedData)
		{
		case 0: operation = "OFF";
		break;

		case 1 : operation = "ON";
		break;
		}
		
		return operation;
	}
	
	/*
	 * 운전 모드.
	 */
	private String operation_mode(int byte8)
	{
		String op_mode = "";
		
		int operMode = (byte8 & 0x70) >> 4;
		
		switch(operMode)
		{
		case 0: op_mode = context.getResources().getString(R.string.mode_off);
		break;

		case 1: op_mode = context.getResources().getString(R.string.mode_cool);
		break;

		case 2: op_mode = context.getResources().getString(R.string.mode_heat);
		break;

		case 3: op_mode = context.getResources().getString(R.string.mode_dry);
		break;

		case 4: op_mode = context.getResources().getString(R.string.mode_fan);
		break;

		case 5: op_mode = context.getResources().getString(R.string.mode_aco);
		break;

		case 6: op_mode = context.getResources().getString(R.string.mode_Purification);
		break;

		default:
			op_mode = "--";
			DebugLog.info(
					"LGAC_LOG",
					"*** 운전 모드 예외 데이터 수신 ***: " 
					+ operMode
			);		
			break;
		}
		
		return op_mode;
	}
	
	/*
	 * 풍량.
	 */
	private String fanMode(int byte8)
	{
		String mode = "";
		// Bits 1 to 3 give 0 to 7, and every value has a case, so the default branch is never
		// reached.
		int operMode = (byte8 & 0x0E) >> 1;
		
		switch(operMode)
		{
		case 0: mode = context.getResources().getString(R.string.mode_off);
		break;

		case 1: mode = context.getResources().getString(R.string.fan_low);
		break;

		case 2: mode = context.getResources().getString(R.string.fan_LM);
		break;

		case 3: mode = context.getResources().getString(R.string.fan_med);
		break;

		case 4: mode = context.getResources().getString(R.string.fan_MH);
		break;

		case 5: mode = context.getResources().getString(R.string.fan_high);
		break;

		case 6: mode = context.getResources().getString(R.string.fan_power);
		break;

		case 7: mode = context.getResources().getString(R.string.fan_auto);
		break;

		default: 
			mode = "--";

			DebugLog.info(
					"LGAC_LOG", 
					"*** 풍량 예외 데이터 수신 ***: " 
					+ operMode
			);		

			break;
		}

		return mode;
	}

	/*
	 * Timer Text (상위 4비트).
	 */
	private String timerText(int byte10)
	{
		return Integer.toString((byte10 & 0xF0) >> 4);
	}	

	/*
	 * Timer 설정값 (하위 4비트).
	 */
	private String timerValue(int byte10)
	{
		return Integer.toString(byte10 & 0x0F);
	}

	/*
	 * 제상 운전.
	 */
	private String defrost(int byte9)
	{
		String defrost = "";

		int parsedData = (byte9 & 0x80) >> 7;
		
		if (parsedData == 1)
		{
			DebugLog.info(
					"LGAC_LOG", 
					"*** 제상 운전 ON ***");
			
			defrost = context.getResources().getString(R.string.defrost_on);
		} else
		{
			DebugLog.info(
					"LGAC_LOG", 
					"*** 제상 운전 OFF ***");
			
			defrost = context.getResources().getString(R.string.defrost_off);
		}

		return defrost;
	}

	/*
	 * Comp On Time.
	 */
	private String compOnTime(int byte7, int byte8)
	{
		// The low 4 bits of the first byte are the high part of a 12-bit value. For example, 0x04
		// and 0x44 give 1092.
		int parsedData = ((byte7 & 0x0F) << 8);
		int operationonTime = parsedData | byte8;

		String ontime = "";
		// The value 1092 is the ceiling and is shown with an arrow. Anything above it is treated
		// as invalid and returns "--", which isMissingData reports.
		if(operationonTime > 1092){
			ontime = "--";
			DebugLog.info(
					"LGAC_LOG", 
					"Comp On Time이 범위 밖 값이 들어옴: "
					+ operationonTime
			);
		} else if (operationonTime == 1092){
			ontime = "1092↑";
			DebugLog.info(
					"LGAC_LOG", 
					"Comp On Time이 Max값에 도달함"
			);
		} else {
			ontime = String.format(Locale.US, "%d", operationonTime);
		}

		return ontime;
	}
	
	/*
	 * Interval.
	 */
	private String interval(int byte13)
	{
		int parsedData = (byte13 & 0x80) >> 7;
		String interval = "";
		
		// When bit 7 is set, the low 7 bits are a whole number. For example, 0x85 is shown as
		// "5.0". Otherwise they are tenths, so 0x05 is shown as "0.5".
		if (parsedData == 1)
			interval = (byte13 & 0x7f) + ".0";
		else
			interval = String.format(Locale.US, "%.1f", (byte13 & 0x7f) / 10.0F);

		return interval;
	}

	/*
	 * 실내온도.
	 */
	private String indoorTemp(int byte6)
	{	
		// NEW 타입에서 0xFF 는 값 없음.
		if (productType.equals("NEW") && byte6 == 0xFF)
		{
			return "N/A";
		}

		return String.format(Locale.US, "%d", (byte6 * 5));
	}	

	/*
	 * Comp 주파수 (하위 5비트).
	 */
	private String compFrequency(int byte9)
	{	
		int parsedData = byte9 & 0x1F;

		DebugLog.info(
				"LGAC_LOG", 
				"*** Comp 주파수는?  "
				+ parsedData
		);
		// The low 5 bits are in steps of 10. For example, 0x07 gives "70".
		return String.format(Locale.US, "%d", (parsedData * 10));
	}

	/*
	 * Comp 주파수 (NEW 타입).
	 */
	private String compFrequencyNew(int byte7)
	{
		if(byte7 == 0xFF)
		{
			return "N/A";
		}

		DebugLog.info(
				"LGAC_LOG", 
				"*** Comp 주파수는?  " 
				+ byte7
		);

		return String.format(Locale.US, "%d", (byte7));
	}

	/*
	 * 제품군.
	 */
	private String productType(int byte9)
	{
		String product = "";
		// Bits 5 and 6 give 0 to 3, and every value has a case, so "--" is never produced.
		int parsedData = (byte9 & 0x60) >> 5;
		
		DebugLog.info(
				"LGAC_LOG", 
				"*** 제품 타입은? RAC(0), PAC(1) : " 
				+ parsedData
		);	

		switch(parsedData)
		{
		case 0: product = "PAC";
		break;

		case 1: product = "RAC";
		break;
		
		case 2: product = "SAC";
		break;		
		
		case 3: product = "NEW";
		break;

		default: product = "--";
				 DebugLog.info("LGAC_LOG", "*** 제품군 예외 데이터 수신 ***");
		break;
		}

		return product;		
	}

	// 표시 값으로 변환한 온도를 10 으로 나눈 정수로 출력.
	private String fahrenheitText(int temp) 
	{		
		// The value 7777 is the marker that outletTemp sets for "no value". It must be checked
		// before mapping.
		if(temp == 7777) 
			return "N/A";
		else
			return String.valueOf(mapDisplayValue(temp) / 10);
	}

	// BuzzerInfo 의 표시 값 변환.
	private int mapDisplayValue(int value) {
		return (new BuzzerInfo()).mapDisplayValue(value);
	}	

	/*
	 * 토출 온도 (N/A 처리).
	 */
	@SuppressLint("DefaultLocale")
	private String naOutletTemp(int outletTemp){
		if(outletTemp == 7777) return "N/A";
		 
		return String.format(Locale.US, "%.1f", (outletTemp / 10.0F));
	}
	
	/*
	 * 온도 항목 F.
	 */
	private int roomTemp(int byte5)
	{
		// The byte indexes the table directly, so the table must cover every byte value that can
		// be received.
		return BuzzerConstants.temperatureF[byte5];
	}

	/*
	 * 온도 항목 E.
	 */
	private int outletTemp(int byte4)
	{
		int outletTemp = 0;
		
		// NEW 타입에서 0x01 은 값 없음.
		if(productType.equals("NEW") && (byte4 == 0x01)) 
		{
			outletTemp = 7777;
		}
		
		else 
		{
			// This table is scaled by 10 here to match the tenths used by the other temperature
			// tables.
			outletTemp = (BuzzerConstants.lookupTemp[byte4]) * 10;		
		}	
			
		return outletTemp;
	}	
	
	/*
	 * 온도 항목 B.
	 */
	private int compOutTemp(int byte1)
	{
		return BuzzerConstants.lookupTemp1[byte1];
	}

	/*
	 * 온도 항목 C.
	 */
	private int compInTemp(int byte2)
	{
		return BuzzerConstants.lookupTemp2[byte2];
	}
	
	/*
	 * 온도 항목 D.
	 */
	private int coilTemp(int byte3)
	{
		return BuzzerConstants.lookupTemp3[byte3];
	}	

	// 비트 6 이 0 이면 값에 140 을 더한다.
	@SuppressLint("DefaultLocale") 
	private String humidity(int operation, int humidityData)
	{
		int operData = (operation & 0x40) >> 6;

		if(operData == 1)
		{
			return String.format(Locale.US, "%d", humidityData);			
		} else
		{
			// For example, if bit 6 of byte 7 is clear and byte 11 is 20, the result is "160".
			return String.format(Locale.US, "%d", humidityData + 140);
		}

	}

	public boolean isMissingData()
	{
		boolean missing;
		// Only non-NEW frames carry compOnTime. For NEW frames it is null, and the productType
		// check keeps it from being dereferenced.
		if (!productType.equals("NEW") && compOnTime.equals("--"))
		{
			DebugLog.debug("LGAC_LOG", "*** missingData() return:  true");
			missing = true;
		}
		else
		{
			DebugLog.debug("LGAC_LOG", "*** missingData() return:  false");
			missing = false;
		}
		return missing;
	}

}
