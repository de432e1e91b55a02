/*
 * Decodes an int frame, reading indexes 0 through 9, into display strings and numeric temperatures
 * for one unit; the constructor does all parsing and the public fields hold the result. Each byte
 * is split by bit masks into fields, some mapped to localized strings through the Context, others
 * looked up in BuzzerConstants tables. Temperatures are kept in tenths and shown either in Celsius
 * with one decimal or, when byte 8 marks Fahrenheit, through BuzzerInfo's display mapping.
 * isMissingData then reports whether a decoded field came out invalid.
 */
package com.lge.buzzer.common;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lge.android.rac.buzzer.R;
import com.lge.buzzer.activity.BuzzerInfo;

import java.util.Locale;

public class SecondaryFrame {
	public String fan, temp, channel, unit, runningPower;
	public String mode, tempInText, tempOutText;
	public String desiredTempText, extra, timeUnit, product, stepValue;

	public int timeUnitFlag;
	public int rawChannel;
	public int tempIn, tempOut, desiredTemp;

	public Context context;

	public SecondaryFrame(){

	}	

	// 버퍼로부터 각 데이터를 파싱한다.
	@SuppressLint("DefaultLocale")
	public SecondaryFrame(Context context, int[] pBuf, String pExtra)
	{
		// Must be assigned first, since channel, timeUnit, fan and mode read resources through it.
		this.context = context;

		// Byte 0 - 채널 초기화.
		this.channel = channel(pBuf[0]);
		// Byte 3 - 시간 표시.
		this.timeUnit = timeUnit(pBuf[3]);
		// Byte 3 - 제품군.
		this.product = product(pBuf[3]);
		// Byte 4 - 풍량.
		this.fan = fan(pBuf[4]);
		// Byte 4 - 모드.
		this.mode = mode(pBuf[4]);
		// Byte 5 - 설정온도.
		this.temp = temp(pBuf[5]);
		// Byte 6 - 누적 사용 전력.
		this.runningPower = runningPower(pBuf[6], pBuf[7]);
		// Byte 8 - 설정 온도 단위.
		this.unit = unit(pBuf[8]);
		// Byte 9 - 스텝 넘버.
		this.stepValue = stepValue(pBuf[9]);


		// Extra.
		this.extra = pExtra;

		// 온도 항목 B.
		this.tempIn = tempIn(pBuf[1]);
		// 온도 항목 C.
		this.tempOut = tempOut(pBuf[2]);
		// Byte 3 - 상위 비트 값.
		this.desiredTemp = desiredTemp(pBuf[3]);

		// The raw byte is kept beside the formatted channel, so 0 stays 0 here while channel shows
		// the normal string.
		this.rawChannel = pBuf[0];

		DebugLog.info(
				"LGAC_LOG", 
				"*** inTempInt값은 ***"
				+ tempIn
		);	
		
		// 설정온도 단위를 체크하여 섭씨에서 화씨로 표시.
		if(unit.equals("Fah")){
			
			DebugLog.info("LGAC_LOG", "*** 화씨입니다. ***");
			this.tempInText = fahrenheitText(tempIn);
			tempOutText = fahrenheitText(tempOut);
			desiredTempText = fahrenheitText(desiredTemp);
			
		}else{

			DebugLog.info("LGAC_LOG", "*** 섭씨입니다. ***");
			// Values are treated as tenths of a degree: 253 becomes "25.3".
			this.tempInText 	= String.format(Locale.US, "%.1f", (tempIn / 10.0F));
			tempOutText 	= String.format(Locale.US, "%.1f", (tempOut / 10.0F));
			desiredTempText 	= String.format(Locale.US, "%.1f", (desiredTemp / 10.0F));
		}
	}

	private String temp(int byte5)
	{
		String setTemp = "";
		int parsedData = byte5 & 0x7F; 

		// Bit 7 selects whole degrees: 0x99 gives 25 and "25.0". Without it, the low 7 bits are
		// tenths: 0x19 gives "2.5".
		if((byte5 & 0x80) >> 7 == 1)
		{
			setTemp = String.format(Locale.US, "%d.%d", (parsedData), 0);			
		}
		else
		{
			float realTemp = parsedData / 10.0F;
			setTemp = String.format(Locale.US, "%.1f", realTemp);
		}

		return setTemp;
	}

	private String fahrenheitText(int pData){

		// Maps the tenths value through BuzzerInfo, then integer division truncates to whole
		// units, so a mapped 775 shows as "77".
		return String.valueOf(mapDisplayValue(pData) / 10);
	}

	/*
	 * Byte 3 상위 4비트와 비트 3 값.
	 */
	private int desiredTemp(int byte3)
	{
		int upperBits = byte3 & 0xF0;
		int bit3 = byte3 & 0x08;
		int desiredTemp;

		// 상위 4비트가 모두 1 이면 0, 아니면 (값 + 16) * 10 이며 비트 3 이 1 이면 5 를 더한다.
		if (upperBits == 0xF0)
			desiredTemp = 0;
		else
		{
			// E.g. byte3 0x28: upper nibble 2 and bit 3 set, so (2+16)*10+5 = 185.
			desiredTemp = ((upperBits >> 4) + 16);
			if (bit3 == 0x08)
				desiredTemp = (desiredTemp * 10) + (5);
			else
				desiredTemp = desiredTemp * 10;
		}

		return desiredTemp;
	}

	private String channel(int byte0)
	{
		// Pads single digits, e.g. 7 gives "CH07"; 0 is replaced below by the normal-state string.
		String mChannel = byte0 < 10 ? "CH0" + byte0 : "CH" + byte0;	

		if(byte0 == 0){
			mChannel = context.getResources().getString(R.string.error_normal);
		}

		return mChannel;
	}

	private int tempIn(int byte1)
	{
		// byte1 is used directly as an index into lookupTemp1, so it must lie within that table.
		return BuzzerConstants.lookupTemp1[byte1];
	}

	private int tempOut(int byte2)
	{
		return BuzzerConstants.lookupTemp2[byte2];
	}	

	private String runningPower(int byte6, int byte7)  
	{
		String parsedData = "";

		// Builds a 12-bit integer part: byte6 gives the high 8 bits and byte7's high nibble the
		// low 4, while byte7's low nibble is the single decimal digit. E.g. byte6 0x12 and byte7
		// 0x34 give 0x123 = 291 and digit 4, shown as "291.4".
		int integerPart = byte6 << 4;
		int decimalDigit = byte7 & 0x0F;
		int byte7High = byte7 & 0xF0;
		integerPart = integerPart | (byte7High >> 4);

		// 4095 has all twelve bits set; paired with digit 9 it shows an up arrow, "4095.9↑".
		if(integerPart == 4095)
		{
			if(decimalDigit == 9)
			{
				DebugLog.info(
						"LGAC_LOG", 
						"*** 누적 전력 Max 값 ***"
				);
					
				parsedData = Integer.toString(integerPart) + "." + 9 + '\u2191';			
			}
			else if(decimalDigit > 9)
			{
				DebugLog.info(
						"LGAC_LOG", 
						"*** 누적 전력 소수점 값 예외 데이터 수신 ***: "
						+ decimalDigit
				);
				parsedData = "--";
			}
			else
			{
				parsedData = Integer.toString(integerPart) + "." + Integer.toString(decimalDigit);
			}
		}
		else
		{
			// A decimal nibble of 10 to 15 is not a digit, so the whole reading becomes "--",
			// which isMissingData treats as missing.
			if(decimalDigit > 9)
			{
				DebugLog.info(
						"LGAC_LOG", 
						"*** 누적 전력 소수점 값 예외 데이터 수신 ***: "
						+ decimalDigit
				);
					
				parsedData = "--";
			}
			else
			{
				parsedData = Integer.toString(integerPart) + "." + Integer.toString(decimalDigit);
			}
		}

		return parsedData;
	}

	private String unit(int byte8)
	{		
		String pacUnit = "Cel";

		// Byte 8 값이 홀수일 경우에는 화씨, 짝수일 경우는 섭씨로 변경.
		int parsedData = byte8 & 0x01;

		switch(parsedData)
		{
		case 0: pacUnit = "Cel";
		break;

		case 1: pacUnit = "Fah";
		break;
		}

		return pacUnit;		
	}

	private String stepValue(int byte9)
	{		
		String stepValue = "";
		// timeUnitFlag is set by timeUnit, which the constructor calls earlier. With hours, 255
		// gives "255↑"; with minutes it gives "255".
		if (timeUnitFlag == 1 && byte9 == 0xFF)
			stepValue = Integer.toString(byte9) + '\u2191';
		else
			stepValue = Integer.toString(byte9);

		return stepValue;		
	}

	private String timeUnit(int byte3)
	{		
		String timeUnit = "";

		// Bit 2 of byte 3: set means hours, clear means minutes.
		int parsedData = (byte3 & 0x04) >> 2;

		switch(parsedData)
		{
		case 1: 
			timeUnit = context.getResources().getString(R.string.unit_hrs);					
			timeUnitFlag = 1;
			break;

		case 0: 
			timeUnit = context.getResources().getString(R.string.unit_min);					
			timeUnitFlag = 0;
			break;
		}
		return timeUnit;		
	}

	private String product(int byte3)
	{		
		String product = "";		
		// The mask leaves 0 to 3, so only 3 reaches the default and gives "--".
		int parsedData = byte3 & 0x03;

		switch(parsedData)
		{
		case 0: product = "PAC";
		break;

		case 1: product = "RAC";
		break;

		case 2: product = "SAC";
		break;

		default: product = "--";
				 DebugLog.info(
							"LGAC_LOG",
							"*** 제품군 예외 데이터 수신 ***: " 
							+ parsedData
					);	
		break;
		}
		return product;		
	}

	private String fan(int byte4)
	{
		String fan = "";

		// The high nibble of byte 4 ranges 0 to 15; values 8 to 15 fall to the default and give
		// "--".
		int parsedData = (byte4 & 0xF0) >> 4;

		switch(parsedData)
		{
		case 0: 
			fan = context.getResources().getString(R.string.fan_slow);
			break;

		case 1: 
			fan = context.getResources().getString(R.string.fan_low);
			break;

		case 2: 
			fan = context.getResources().getString(R.string.fan_LM);
			break;

		case 3: 
			fan = context.getResources().getString(R.string.fan_med);
			break;

		case 4: 
			fan = context.getResources().getString(R.string.fan_MH);
			break;

		case 5: 
			fan = context.getResources().getString(R.string.fan_high);
			break;

		case 6: 
			fan = context.getResources().getString(R.string.fan_power);
			break;

		case 7: 
			fan = context.getResources().getString(R.string.fan_auto);
			break;

		default: fan = "--";
				 DebugLog.info(
						"LGAC_LOG", 
						"*** 풍량 예외 데이터 수신 ***: " 
						+ parsedData
				 );	
		break;
		}

		return fan;
	}


	private String mode(int byte4)
	{
		String mode = "";

		// Low nibble; values 7 to 15 give "--".
		int parsedData = byte4 & 0x0F;

		switch(parsedData)
		{
		case 0: mode = context.getResources().getString(R.string.mode_off);
		break;

		case 1: mode = context.getResources().getString(R.string.mode_cool);
		break;

		case 2: mode = context.getResources().getString(R.string.mode_heat);
		break;

		case 3: mode = context.getResources().getString(R.string.mode_dry);
		break;

		case 4: mode = context.getResources().getString(R.string.mode_fan);
		break;

		case 5: mode = context.getResources().getString(R.string.mode_aco);
		break;

		case 6: mode = context.getResources().getString(R.string.mode_Purification);
		break;

		default: mode = "--";
				 DebugLog.info(
							"LGAC_LOG", 
							"***운전 모드 예외 데이터 수신 ***: "
							+ parsedData
					 );	
		break;
		}

		return mode;
	}

	public boolean isMissingData()
	{
		boolean missing = true;
		// Any of these four fields at "--" makes the frame missing before desiredTemp is checked.
		if (!product.equals("--") && !fan.equals("--")
				&& !mode.equals("--") && !runningPower.equals("--"))
		{
			// A desiredTemp of 0 comes only from an all-ones upper nibble in byte 3. That case
			// counts as missing even when every other field is valid.
			if (desiredTemp == 0)
			{
				DebugLog.info("LGAC_LOG", "*** 희망온도 예외 데이터 수신 ***");
			}
			else
			{
				DebugLog.debug("LGAC_LOG", "*** missingData() return:  false");
				missing = false;
			}
		}
		else
		{
			DebugLog.debug("LGAC_LOG", "*** missingData() return:  true");
		}

		return missing;
	}
	   
	private int mapDisplayValue(int value) {
	    // Creates a new BuzzerInfo on every call only to use its mapping.
	    return (new BuzzerInfo()).mapDisplayValue(value);
	}
}
