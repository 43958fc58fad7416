/*
 * Holds a response with e-learning questions, their answer options and attendance figures, nested
 * as NewChangeELearnQues, then Response, then ELearnQuestionsAndAnswers, then two item lists, with
 * option items inside each question item. Every class has only plain getters and setters with no
 * checks, so object, list, String and Boolean fields stay null until set, and int and double
 * fields stay 0. Each toString joins its fields and calls the toString of nested objects, so
 * printing the outer object shows every level.
 */
package com.welderio.college.kjrcollege.elearning;

import java.util.List;

public class NewChangeELearnQues{

	private Response response;
	/**
	 * Left at 0 when never set, which looks the same as a code of 0 that was actually set.
	 */
	private int responseCode;
	private String message;

	public void setResponse(Response response){
		this.response = response;
	}

	public Response getResponse(){
		return response;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public int getResponseCode(){
		return responseCode;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	@Override
 	public String toString(){
		// Every value is wrapped in single quotes, numbers included. For example, code 200 with
		// message ok prints as responseCode = '200',message = 'ok'.
		return 
			"NewChangeELearnQues{" + 
			"response = '" + response + '\'' + 
			",responseCode = '" + responseCode + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}

	public static class Response{
		/**
		 * Null until set. The enclosing toString then prints null for it rather than throwing.
		 */
		private ELearnQuestionsAndAnswers eLearnQuestionsAndAnswers;

		public void setELearnQuestionsAndAnswers(ELearnQuestionsAndAnswers eLearnQuestionsAndAnswers){
			this.eLearnQuestionsAndAnswers = eLearnQuestionsAndAnswers;
		}

		public ELearnQuestionsAndAnswers getELearnQuestionsAndAnswers(){
			return eLearnQuestionsAndAnswers;
		}

		@Override
		public String toString(){
			return
					"Response{" +
							"eLearnQuestionsAndAnswers = '" + eLearnQuestionsAndAnswers + '\'' +
							"}";
		}

		public static class ELearnQuestionsAndAnswers{
			/**
			 * The setter stores the caller's list itself, not a copy, so later changes to that
			 * list show up through the getter.
			 */
			private List<ListquestionAnswersItem> listquestionAnswers;
			/**
			 * Either list can be null when a response omits it, so callers must check before
			 * iterating.
			 */
			private List<ListStudentsAttendedItem> listStudentsAttended;

			public void setListquestionAnswers(List<ListquestionAnswersItem> listquestionAnswers){
				this.listquestionAnswers = listquestionAnswers;
			}

			public List<ListquestionAnswersItem> getListquestionAnswers(){
				return listquestionAnswers;
			}

			public void setListStudentsAttended(List<ListStudentsAttendedItem> listStudentsAttended){
				this.listStudentsAttended = listStudentsAttended;
			}

			public List<ListStudentsAttendedItem> getListStudentsAttended(){
				return listStudentsAttended;
			}

			@Override
			public String toString(){
				return
						"ELearnQuestionsAndAnswers{" +
								"listquestionAnswers = '" + listquestionAnswers + '\'' +
								",listStudentsAttended = '" + listStudentsAttended + '\'' +
								"}";
			}

			public static class ListStudentsAttendedItem{
				private int studentsAttended;
				/**
				 * overallRank is a double while studentsAttended is an int, so a rank can hold a
				 * fraction.
				 */
				private double overallRank;

				public void setStudentsAttended(int studentsAttended){
					this.studentsAttended = studentsAttended;
				}

				public int getStudentsAttended(){
					return studentsAttended;
				}

				public void setOverallRank(double overallRank){
					this.overallRank = overallRank;
				}

				public double getOverallRank(){
					return overallRank;
				}

				@Override
				public String toString(){
					return
							"ListStudentsAttendedItem{" +
									"studentsAttended = '" + studentsAttended + '\'' +
									",overallRank = '" + overallRank + '\'' +
									"}";
				}
			}

			public static class ListquestionAnswersItem{
				private String eLearnQuestion;
				private String eLearnId;
				/**
				 * Kept as a String, while option ids in ListoptionsItem are int, so matching the
				 * stored answer against an option needs a conversion on one side.
				 */
				private String questionActualOption;
				private List<ListoptionsItem> listoptions;
				/**
				 * The question id is an int while eLearnId is a String, so the two ids are
				 * compared and parsed differently.
				 */
				private int eLearnQuestionId;

				public void setQuestionActualOption(String questionActualOption){
					this.questionActualOption = questionActualOption;
				}

				public String getQuestionActualOption(){
					return questionActualOption;
				}

				public void setELearnQuestion(String eLearnQuestion){
					this.eLearnQuestion = eLearnQuestion;
				}

				public String getELearnQuestion(){
					return eLearnQuestion;
				}

				public void setListoptions(List<ListoptionsItem> listoptions){
					this.listoptions = listoptions;
				}

				public List<ListoptionsItem> getListoptions(){
					return listoptions;
				}

				public void setELearnId(String eLearnId){
					this.eLearnId = eLearnId;
				}

				public String getELearnId(){
					return eLearnId;
				}

				public void setELearnQuestionId(int eLearnQuestionId){
					this.eLearnQuestionId = eLearnQuestionId;
				}

				public int getELearnQuestionId(){
					return eLearnQuestionId;
				}

				@Override
				public String toString(){
					return
							"ListquestionAnswersItem{" +
									"questionActualOption = '" + questionActualOption + '\'' +
									",eLearnQuestion = '" + eLearnQuestion + '\'' +
									",listoptions = '" + listoptions + '\'' +
									",eLearnId = '" + eLearnId + '\'' +
									",eLearnQuestionId = '" + eLearnQuestionId + '\'' +
									"}";
				}
				public static class ListoptionsItem{
					private int elearnquestionid;
					/**
					 * A boxed Boolean, so it can be null as well as true or false. Unboxing a null
					 * value, for example in an if, throws NullPointerException.
					 */
					private Boolean checked;
					/**
					 * Holds a list position as a String, so it must be parsed before it can be
					 * used as an index.
					 */
					private String adapterposition;
					private int optionid;
					private String option;

					public void setElearnquestionid(int elearnquestionid){
						this.elearnquestionid = elearnquestionid;
					}

					public int getElearnquestionid(){
						return elearnquestionid;
					}

					public void setOptionid(int optionid){
						this.optionid = optionid;
					}

					public int getOptionid(){
						return optionid;
					}

					public void setOption(String option){
						this.option = option;
					}

					public String getOption(){
						return option;
					}

					@Override
					public String toString(){
						// Only the question id, option id and text are printed. checked and
						// adapterposition are left out.
						return
								"ListoptionsItem{" +
										"elearnquestionid = '" + elearnquestionid + '\'' +
										",optionid = '" + optionid + '\'' +
										",option = '" + option + '\'' +
										"}";
					}

					public Boolean getChecked() {
						return checked;
					}

					public void setChecked(Boolean checked) {
						this.checked = checked;
					}

					public String getAdapterposition() {
						return adapterposition;
					}

					public void setAdapterposition(String adapterposition) {
						this.adapterposition = adapterposition;
					}
				}
			}
		}
	}
}
