/*
 * Stand-in for the decoder's native part (libdecoderJNI; libviterbi is built empty beside it).
 * The unit's own sound modulation and decoder are not available, so this decodes a plain signal
 * of its own, for real, from the samples it is given: 16 kHz mono in 1344-sample frames.
 *  - sync: a frame holding at least half its energy in a 1000 Hz tone (user data, type 0) or a
 *    1500 Hz tone (service data, type 1);
 *  - data: each following frame carries one 3-bit symbol k as a tone of 2000 + 250 k Hz, most
 *    significant bit first;
 *  - the block is 12 (type 0) or 16 (type 1) bytes, the last two a CRC-16/CCITT (poly 0x1021,
 *    init 0xFFFF) of the others, high byte first.
 */
#include <jni.h>
#include <math.h>

#define RATE 16000.0
#define FRAME 1344
#define COLUMNS 88

static int storedFrames;

/* Energy of one frequency in the frame (Goertzel), scaled to compare with the frame's energy. */
static double tone_energy(const jshort *s, int n, double freq)
{
	double coeff = 2 * cos(2 * M_PI * freq / RATE), s1 = 0, s2 = 0;
	for (int i = 0; i < n; i++) {
		double s0 = s[i] + coeff * s1 - s2;
		s2 = s1;
		s1 = s0;
	}
	return 2 * (s1 * s1 + s2 * s2 - coeff * s1 * s2) / n;
}

static unsigned crc16(const int *bytes, int n)
{
	unsigned crc = 0xFFFF;
	for (int i = 0; i < n; i++) {
		crc ^= (unsigned) bytes[i] << 8;
		for (int b = 0; b < 8; b++)
			crc = (crc & 0x8000) ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
	}
	return crc;
}

JNIEXPORT void JNICALL Java_com_lge_soundbeamh_Decoder_initMemory(JNIEnv *env, jobject self)
{
	storedFrames = 0;
}

JNIEXPORT void JNICALL Java_com_lge_soundbeamh_Decoder_dataDetectInit(JNIEnv *env, jobject self)
{
	storedFrames = 0;
}

JNIEXPORT void JNICALL Java_com_lge_soundbeamh_Decoder_freeMemory(JNIEnv *env, jobject self)
{
	storedFrames = 0;
}

JNIEXPORT jint JNICALL Java_com_lge_soundbeamh_Decoder_syncDetection(JNIEnv *env, jobject self,
		jshortArray signal, jintArray syncType)
{
	int n = (*env)->GetArrayLength(env, signal);
	jshort *s = (*env)->GetShortArrayElements(env, signal, NULL);
	double total = 0;
	for (int i = 0; i < n; i++)
		total += (double) s[i] * s[i];
	int type = -1;
	if (total > 0) {
		if (tone_energy(s, n, 1000) >= total / 2)
			type = 0;
		else if (tone_energy(s, n, 1500) >= total / 2)
			type = 1;
	}
	(*env)->ReleaseShortArrayElements(env, signal, s, JNI_ABORT);
	if (type < 0)
		return -2;
	jint t = type;
	(*env)->SetIntArrayRegion(env, syncType, 0, 1, &t);
	return 0;
}

JNIEXPORT void JNICALL Java_com_lge_soundbeamh_Decoder_dataDetection(JNIEnv *env, jobject self,
		jint startPos, jint iter, jshortArray signal, jobjectArray fft)
{
	if (iter < 0 || iter >= COLUMNS)
		return;
	int n = (*env)->GetArrayLength(env, signal);
	jshort *s = (*env)->GetShortArrayElements(env, signal, NULL);
	for (int k = 0; k < 8; k++) {
		jintArray row = (*env)->GetObjectArrayElement(env, fft, k);
		jint strength = (jint) sqrt(tone_energy(s, n, 2000 + 250 * k));
		(*env)->SetIntArrayRegion(env, row, iter, 1, &strength);
		(*env)->DeleteLocalRef(env, row);
	}
	(*env)->ReleaseShortArrayElements(env, signal, s, JNI_ABORT);
	if (iter + 1 > storedFrames)
		storedFrames = iter + 1;
}

JNIEXPORT void JNICALL Java_com_lge_soundbeamh_Decoder_demodulation(JNIEnv *env, jobject self,
		jobjectArray fft, jint syncType, jobjectArray softmaxes)
{
	int bits = syncType == 0 ? 200 : 264;
	jint strength[8][COLUMNS], out[264];
	for (int k = 0; k < 8; k++) {
		jintArray row = (*env)->GetObjectArrayElement(env, fft, k);
		(*env)->GetIntArrayRegion(env, row, 0, COLUMNS, strength[k]);
		(*env)->DeleteLocalRef(env, row);
	}
	for (int b = 0; b < bits; b++) {
		int frame = b / 3, best = 0;
		if (frame >= storedFrames) {
			out[b] = 0;
			continue;
		}
		for (int k = 1; k < 8; k++)
			if (strength[k][frame] > strength[best][frame])
				best = k;
		out[b] = (best >> (2 - b % 3)) & 1;
	}
	jintArray row = (*env)->GetObjectArrayElement(env, softmaxes, 0);
	(*env)->SetIntArrayRegion(env, row, 0, bits, out);
	(*env)->DeleteLocalRef(env, row);
}

JNIEXPORT jint JNICALL Java_com_lge_soundbeamh_Decoder_selectOutput(JNIEnv *env, jobject self,
		jobjectArray input, jint syncType, jobjectArray output)
{
	int words = syncType == 0 ? 12 : 16;
	jint bits[128], bytes[16];
	jintArray row = (*env)->GetObjectArrayElement(env, input, 0);
	(*env)->GetIntArrayRegion(env, row, 0, words * 8, bits);
	(*env)->DeleteLocalRef(env, row);
	for (int i = 0; i < words; i++) {
		bytes[i] = 0;
		for (int b = 0; b < 8; b++)
			bytes[i] = (bytes[i] << 1) | (bits[i * 8 + b] & 1);
	}
	row = (*env)->GetObjectArrayElement(env, output, 0);
	(*env)->SetIntArrayRegion(env, row, 0, words, bytes);
	(*env)->DeleteLocalRef(env, row);
	unsigned crc = crc16(bytes, words - 2);
	return (bytes[words - 2] == (int) (crc >> 8) && bytes[words - 1] == (int) (crc & 0xFF)) ? 0 : -2;
}
