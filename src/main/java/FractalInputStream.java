/*
 * Reads little-endian shorts and ints, and 10-byte extended-precision floats, one byte at a time
 * from the wrapped stream.
 */
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class FractalInputStream extends FilterInputStream {
	
	public FractalInputStream(InputStream in) {
		super(in);
	}
	
	short readShort() throws IOException {
		int b1, b2;

		b1 = read();
		b2 = read();
		return (short) ((b2 << 8) + b1);
	}

	int readInt() throws IOException {
		int i1, i2, i3, i4;

		i1 = read();
		i2 = read();
		i3 = read();
		i4 = read();
		return (i4 << 24) + (i3 << 16) + (i2 << 8) + i1;
	}

	double readDouble10() throws IOException {
		double f = 0;
		double base = 256.0;
	
		for (int i = 0; i < 8; i++) {
			// Bytes arrive least significant first, and dividing after each add leaves the eight
			// mantissa bytes as a fraction in [0,1).
			f = (f+read()) / base;
		}
	
		short exponent = readShort();
		if (exponent < 0) {
			f = -f; 
			exponent ^= 0x8000;
		}

		// conversion to double
		double r = f * Math.exp(Math.log(2)*(exponent-16382));

		readShort();	// padding
		
		return r;
	}

}
