/*
 * Enumerates ways of turning a vector's components into weights that add up to 1. Each constant
 * wraps an anonymous INormalizer, and the enum's own normalize just forwards to it, so callers
 * pick a scheme by constant. Every scheme writes its results back into the given vector and
 * returns that same instance, so the caller's vector is changed.
 */
package utils.math;

public enum ENormalizer implements INormalizer {
	
	LINEAR(new INormalizer() {

		@Override
		public IVector normalize(IVector vec) {
			// Vector.norm(1) sums the raw components, so [1, 3] gives 4 and scales to [0.25,
			// 0.75].
			return vec.scale(1f / vec.norm(1));
		}
	}),
	QUADRATIC(new INormalizer() {

        @Override
        public IVector normalize(IVector vec) {
        	float sum = 0;
        	for(int i = 0; i < vec.size(); i++)
        		sum += vec.get(i) * vec.get(i);
    			
    		// The second pass needs the full sum first; [1, 3] squares to 1 and 9, sum 10, giving
    		// [0.1, 0.9].
    		for(int i = 0; i < vec.size(); i++)
    			vec.set(i, (vec.get(i) * vec.get(i)) / sum);
    			
            return vec;
        }
    }),
	CUBIC(new INormalizer() {

        @Override
        public IVector normalize(IVector vec) {
        	float sum = 0;
        	for(int i = 0; i < vec.size(); i++)
        		sum += Math.pow(vec.get(i), 3);
    			
    		for(int i = 0; i < vec.size(); i++)
    			vec.set(i, (float) Math.pow(vec.get(i), 3) / sum);
    			
            return vec;
        }
    }),
	INVERSE(new INormalizer() {

        @Override
        public IVector normalize(IVector vec) {
        	float sum = 0;
        	for(int i = 0; i < vec.size(); i++)
        		sum += 1f / vec.get(i);
    			
    		for(int i = 0; i < vec.size(); i++)
    			vec.set(i, (1f / vec.get(i)) / sum);
    			
            return vec;
        }
    }),
	LOGARITMIC(new INormalizer() {

        @Override
        public IVector normalize(IVector vec) {
        	float sum = 0;
        	for(int i = 0; i < vec.size(); i++)
        		sum += Math.log(1d + vec.get(i));
    			
    		for(int i = 0; i < vec.size(); i++)
    			vec.set(i, (float) Math.log(1d + vec.get(i)) / sum);
    			
            return vec;
        }
    }),
	SOFTMAX(new INormalizer() {

        @Override
        public IVector normalize(IVector vec) {
        	float expSum = 0;
        	for(int i = 0; i < vec.size(); i++)
        		expSum += Math.exp(vec.get(i));
    			
    		for(int i = 0; i < vec.size(); i++)
    			vec.set(i, (float) (Math.exp(vec.get(i))) / expSum);
            
            return vec;
        }
    });
		
	private INormalizer normalizer;
	
	private ENormalizer(INormalizer normalizer) {
		this.normalizer = normalizer;
	}
	
	@Override
	public IVector normalize(IVector vec) {
		return normalizer.normalize(vec);
	}
}
