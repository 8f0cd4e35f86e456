/*
 * Solves scrambled words and word riddles on top of a WordsDAO lookup. solve returns the DAO's
 * checkword answer for the stored scramble in upper case. subWords enumerates every k-letter
 * selection of a word, keeping the letters in their original order, and collects the distinct
 * solveword results. solveRiddle chains subWords with removeLetters so that each word of a riddle
 * is drawn from the letters left over by the words before it. subResult and subWordsResult are
 * scratch fields shared by subWords and generate, so overlapping subWords calls on one Mix would
 * write into the same list.
 */
package melnelin.com.unmix;

import java.util.ArrayList;

public class Mix {
	
	private WordsDAO wordsDAO;

	private String scramble;
	private String result;

	private ArrayList<String> subResult;
	private ArrayList<String> subWordsResult;

	public Mix(){
		wordsDAO = new WordsDAO();
	}
	public Mix(WordsDAO wordsdao){
		wordsDAO = wordsdao;
	}

	/**
	 * Sorts the letters of word by char code with an insertion sort. For "cab": "c", then 'a' goes
	 * in front to give "ac", then 'b' lands at index 1 to give "abc". The comparison is
	 * case-sensitive, so upper-case letters sort before lower-case ones; an empty word returns "".
	 */
	public static final String alphaWord(String word){

		String result = "";

		if (word.length() >= 1){

			result = word.substring(0,1);

			for(int i = 1; i < word.length(); i++){

				String tmpchr = word.substring(i,i+1);

				// Only a letter smaller than the current last letter needs a search; the inner
				// loop inserts it before the first letter that is equal or greater.
				if(tmpchr.charAt(0) < result.charAt(i - 1)){

					for(int j = 0; j < i; j++){

						if(result.charAt(j) >= tmpchr.charAt(0)){

							if(j == 0){
								result = tmpchr.concat(result);

							}else{
								result = (result.substring(0,j)) + tmpchr +
								(result.substring(j));
							}
							break;
						}
					}
				}else{
					result = result.concat(tmpchr);
				}
			}
		}
		return result;
	}//alphaWord method
	public String solve(){
		
		// Works on the stored scramble, so setScramble or solve(String) must be called first.
		result = (wordsDAO.checkword(scramble)).toUpperCase();
	
		return result;
	}
	public String solve(String vscramble){

		scramble= vscramble;
		return solve();
	}
	public String toString(){

		return scramble+" = "+result;
	}
	public String getScramble() {
		return scramble;
	}
	public void setScramble(String scramble) {
		this.scramble = scramble;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}

	public void destroy() {
		wordsDAO.destroy();
	}
	public ArrayList<String> solveword(String word){
		return wordsDAO.solveword(word);
	}
	/*Generate subwords is a recursive
	 * function used by subWord functions
	 */
	void generate(String prefix, String elements,
		int k){
		
		// prefix now holds k chosen letters. Its dictionary matches are added only if not already
		// present, so repeated letters in the input yield no duplicate answers.
		if(k == 0){
			// Found a selection with K values

			subResult = solveword(prefix);
			for(int j = 0; j < subResult.size(); j++){
				
				if(!subWordsResult.contains(subResult.get(j))){
					subWordsResult.add(subResult.get(j));
				}
			}
			return;
		}

		for(int i=0; i < elements.length(); i++){
			
			// Each letter may be followed only by letters after it, so every index combination is
			// visited once: "abc" with k=2 gives "ab", "ac" and "bc".
			generate(prefix+elements.charAt(i), elements.substring(i + 1), k - 1);
		}
	}//Generate
	/*
	 * Subwords finds all valid words from a word
	 */
	 public ArrayList<String> subWords(String word, int numLetters){
		// The list must be created here before generate runs, because generate only appends to it.
		subWordsResult = new ArrayList<String>();
		generate("",word,numLetters);
		return subWordsResult;
	}
	 //Remove all letters in one string from another
	 //to get third string
	 public String removeLetters(String word, String letters){
		 
		 // Each letter in letters removes one matching occurrence from word, and letters not found
		 // are kept at the front. For word "team" and letters "mat", s goes "tea", "te", "e",
		 // giving "e". The output is lower case.
		 String result = "";
		 
		 String s = word.toLowerCase();
		 String s1 = letters.toLowerCase();
		 
		 for(int i = 0; i<s1.length(); i++){
			 int x = s.indexOf(s1.charAt(i));
			 if(x < 0)
				 result = result.concat(s1.substring(i, i+1));
			 else
				s = s.substring(0,x)+s.substring(x+1);
		 }
		 return result.concat(s);
	 }//removeletters
	 
	//This is the brain that solves word riddles
	public ArrayList<String> solveRiddle(String letters, int[] wordsizes){
		 ArrayList<String> answers = new ArrayList<String>();
		 ArrayList[] solve = new ArrayList[5];
		 String [] words = new String[5];
			 
		 //Verify User Entry
		 //Total Number of Letters needed for words
		int sum = 0;
		for(int i = 0; i<wordsizes.length; i++){sum=sum+wordsizes[i];}
		// A riddle is attempted only when the sizes add up exactly to the letter count; otherwise
		// the empty list is returned.
		if(!(letters.length() == sum)){return answers;}
	
		//Solve each word from letters
		//ALL Loops check for more words in size to solve
		//Then fill each loop with all solutions
		words[0] = letters;
		solve[0] = subWords(words[0], wordsizes[0]);
		
		// Each level removes the chosen word's letters from the previous pool and searches what is
		// left. A size of 0 or a shorter wordsizes array ends the nesting, and the innermost level
		// joins one pick per level with spaces.
		if(wordsizes.length > 1 && wordsizes[1] > 0){
			for(int i = 0; i < solve[0].size(); i++){
				words[1] = removeLetters(words[0], (String) solve[0].get(i));
				solve[1] = subWords(words[1], wordsizes[1]);
				
				if(wordsizes.length > 2 && wordsizes[2] > 0){
					for(int j = 0; j<solve[1].size(); j++){
						words[2] = removeLetters(words[1], (String) solve[1].get(j));
						solve[2] = subWords(words[2], wordsizes[2]);
						
						
						if(wordsizes.length > 3 && wordsizes[3] > 0){
							for(int k = 0; k < solve[2].size(); k++){
								words[3] = removeLetters(words[2], (String) solve[2].get(k));
								solve[3] = subWords(words[3], wordsizes[3]);
								
								
								
								if(wordsizes.length > 4 && wordsizes[4] > 0){
									for(int l = 0; l < solve[3].size(); l++){
										words[4] = removeLetters(words[3], (String) solve[3].get(l));
										solve[4] = subWords(words[4], wordsizes[4]);
										
										for(int m = 0; m < solve[4].size(); m++){
											answers.add((String) solve[0].get(i)+" "
													+(String) solve[1].get(j)+" "
													+(String) solve[2].get(k)+" "
													+(String) solve[3].get(l)+" "
													+(String) solve[4].get(m));
										}
									}
								}else{
									for(int l = 0; l < solve[3].size(); l++){
										answers.add((String) solve[0].get(i)+" "
												+(String) solve[1].get(j)+" "
												+(String) solve[2].get(k)+" "
												+(String) solve[3].get(l));
									}	
								}
							}
						}else{
							for(int k = 0; k < solve[2].size(); k++){
								answers.add((String) solve[0].get(i)+" "
										+(String) solve[1].get(j)+" "
										+(String) solve[2].get(k));
							}
						}
					}
				}else{
					for(int j = 0; j<solve[1].size(); j++){
						answers.add((String) solve[0].get(i)+" "+(String) solve[1].get(j));
					}
				}
			}
		}else{
			for(int i = 0; i<solve[0].size(); i++){
				answers.add((String) solve[0].get(i));
			}
		}
		return answers;
	}//solveRiddle
	public int wordcount() {
		return wordsDAO.wordcount();
	}
}
