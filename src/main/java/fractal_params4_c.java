/**
 * Four-coefficient fractal_params_c, iterating a degree-four polynomial.
 */
class fractal_params4_c extends fractal_params_c {

	fractal_params4_c() {
		super(4);
	}
	
}
