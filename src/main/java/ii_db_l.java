/**
 * Holds SQL dialect fragments in public string fields and builds database object names from them.
 * set_b first assigns one shared set of defaults. It then overwrites part of that set according to
 * a one-letter database type, so statements, cursor loops, functions, triggers and procedure calls
 * can be assembled by joining fields without branching on the dialect. db_s composes a qualified
 * table name from the prefix, suffix and separator fields that set_b fills, so set_b has to run
 * before db_s. Fields that set_b assigns only in some branches keep whatever value the initializer
 * or an earlier call left in them.
 */
public class ii_db_l
{
	public String m_real1_s = "";
	public String w_real1_s = "";
	/**
	 * Has no initializer, unlike its neighbours that start empty, so it is null until a recognised
	 * branch of set_b assigns it; the same holds for m_test2_s and link_s.
	 */
	public String m_test1_s;
	public String w_test1_s = "";
	public String m_real2_s = "";
	public String w_real2_s = "";
	public String m_test2_s;
	public String w_test2_s = "";
	public String cursor1_s = "";
	public String cursor2_s = "";
	public String set1_s = "";
	public String set2_s = "";
	public String e_s = "";
	public String d_s = "";
	public String from_dual_s = "";
	public String substr_s = "";
	public String lock1_s = "";
	public String now_date_s = "";
	public String now0_s = "";
	public String now8_s = "";
	public String now17_s = "";
	public String c_s = "";
	public String cl_s = "";
	public String cr_s = "";
	public String lock2_s = "";
	public String v_s = "";
	public String ec_s = "";
	public String sql_yyyymm_s = "";
	public String sql_date_time_s = "";
	public String sql_null_s = "";
	public String end_s = "";
	public String sql_length_s = "";
	public String link_s;
	public String admin_s = "";
	public String ix_s = "";
	public String found_s = "";
	public String not_found_s = "";
	public String n_s = "";
	public String grant_add_s = "";
	public String sql_nchar_s = "";
	public String sql_nvarchar_s = "";
	public String sql_varchar_s = "";
	public String repeat_s = "";
	public String user_sep_s = "";
	/**
	 * The only final field in the class; set_b never changes it.
	 */
	public final String CHECK1_TYPE_S = "CHAR,NCHAR,DECIMAL,INT,FLOAT,VARCHAR,NVARCHAR,DATETIME,DATE";
	public String rd_data_s = "";
	public String rd_index_s = "";
	public String sql_char_set_s = "";
	/**
	 * Starts as a comma, and only the D and F branches of set_b set it to " FROM ". The common
	 * defaults in set_b do not reset it, so a value set by an earlier call remains.
	 */
	public String from_s = ",";
	/**
	 * Follows the same rule as from_s: it starts as a comma, and only D and F set it to " FROM ".
	 */
	public String for_s = ",";
	public int utf8_get = 1;
	public int utf8_set = 1;

	/**
	 * Each cursor, function, trigger, object and procedure fragment below gets a default at the
	 * top of set_b, except cursor_stop_s, which only the type branches assign.
	 */
	public String cursor_begin1_s = "";
	public String cursor_begin2_s = "";
	public String cursor_begin3_s = "";
	public String cursor_begin9_s = "";
	public String cursor_cursor_s = "";
	public String cursor_start_s = "";
	public String cursor_fetch_s = "";
	public String cursor_loop_s = "";
	public String cursor_stop_s = "";
	public String cursor_end0_s = "";
	public String cursor_end1_s = "";
	public String cursor_end2_s = "";
	public String cursor_end3_s = "";
	public String func_returns_s = "";
	public String func_begin_s = "";
	public String func_end_s = "";
	public String o_in1_s = "";
	public String o_in2_s = "";
	public String o_set_s = "";
	public String o_equal_s = "";
	public String o_default_s = "";
	public String o_data_s = "";
	public String o_data_sql_s = "";
	public String o_l_s = "";
	public String o_r_s = "";
	public String o_then_s = "";
	public String o_end_if_s = "";
	public String o_new_s = "";
	public String o_old_s = "";
	public String o_end_s = "";
	public String o_declare_s = "";
	public String o_trig1_s = "";
	public String o_trig2_s = "";
	public String o_trig3_s = "";
	public String object_begin_s = "";
	public String object_end_s = "";
	public String object_as_s = "";
	public String object_main_s = "";
	public String proc_s = "";
	public String proc_l_s = "";
	public String proc_r_s = "";
	public String o_if_s = "";
	
	// builds the qualified object name (schema/database prefix + table) for the current database type
	public String db_s(String code_pm_s,String env_s,String user_s,String table_s,String life_s,char type_pm_c,ii_z_l o_z)
	{
	   // Joins a prefix and a suffix. Prefix: if o_z.get_c(code_pm_s,2) is 'M' it uses the m_
	   // pair, otherwise the w_ pair, choosing real or test by whether env_s equals REAL. Between
	   // the pair comes a type letter (O/H/D give D, or o_z.substring_s(user_s,0,1) on the w_
	   // side; F gives M or W) and, unless the type is D, user_sep_s plus table_s, lowercased for
	   // L. Suffix: empty when code_pm_s is longer than 3 and position 3 is 'X'. Otherwise it is
	   // table_s, then life_s, or for '_' at position 1 nothing (M) or "__", then the user_s
	   // substring unless M. Example after set_b('M',"AB",...), REAL, type T, table X, life L:
	   // I_AB_R_M_X.DBO.XL.
	   return(
		('M' == o_z.get_c(code_pm_s,2)?
		(o_z.equal_b(env_s,"REAL")?m_real1_s:m_test1_s) + (o_z.equal_b(type_pm_c,'O','H','D')?"D":'F' == type_pm_c?"M":"") + ('D' == type_pm_c ? "" : user_sep_s + ('L' == type_pm_c ? o_z.to_lower_s(table_s) : table_s)) + (o_z.equal_b(env_s,"REAL")?m_real2_s:m_test2_s):
		(o_z.equal_b(env_s,"REAL")?w_real1_s:w_test1_s) + (o_z.equal_b(type_pm_c,'O','H','D')?o_z.substring_s(user_s,0,1):'F' == type_pm_c?"W":"") + ('D' == type_pm_c ? "" : user_sep_s + ('L' == type_pm_c ? o_z.to_lower_s(table_s) : table_s)) + (o_z.equal_b(env_s,"REAL")?w_real2_s:w_test2_s))
		+ (3 < o_z.length(code_pm_s) && 'X' == o_z.get_c(code_pm_s,3)?"":table_s + ('_' == o_z.get_c(code_pm_s,1) ? 'M' == o_z.get_c(code_pm_s,2) ? "" : "__" : life_s) + ('M' == o_z.get_c(code_pm_s,2) ? "" : o_z.substring_s(user_s,0,1)))
	   );
	}//end db_s

	/**
	 * Configures the dialect fields for database type type_c. The defaults come first because
	 * several branches extend them instead of replacing them. An unrecognised type_c gets only the
	 * defaults, and the m_/w_ names and other branch-only fields stay as they were. code_s is
	 * embedded in the schema prefixes, and only the M branch looks at sql_version_s.
	 */
	public int set_b(char type_c,String code_s,String sql_version_s,ii_z_l o_z)
	{   
		// The separator db_s puts between the type letter and table_s; F and H clear it so the
		// table follows directly.
		user_sep_s = "_";
		// M, P and L keep this empty, while O, I, D, F and H each replace it with their own FROM
		// clause.
		from_dual_s = "";
		v_s = "V_";
		e_s = ";";
		d_s = "D";
		ix_s = "";
		sql_length_s = "LENGTH";
		grant_add_s = "";
		cursor_begin1_s = "";
		cursor_begin2_s = "";
		cursor_begin3_s = "";
		cursor_begin9_s = " DECLARE ";
		o_declare_s = ";DECLARE ";
		cursor_cursor_s = ";DECLARE C_CURSOR CURSOR FOR ";
		cursor_start_s = ";";
		// Every branch except F wraps this default in an OPEN and a loop header; for example, M
		// yields " OPEN C_CURSOR; WHILE 0 = 0 BEGIN FETCH C_CURSOR INTO ".
		cursor_fetch_s = " FETCH C_CURSOR INTO ";
		cursor_loop_s = "";
		cursor_end0_s = "";
		cursor_end1_s = "";
		cursor_end2_s = "";
		cursor_end3_s = "";
		o_in1_s = " ";
		o_in2_s = " ";
		func_returns_s = " RETURNS ";
		func_begin_s = "";
		func_end_s = "";
		o_data_s = " D_";
		o_data_sql_s = " D_";
		o_set_s = " ";
		o_equal_s = "=";
		o_default_s = "=";
		o_l_s = "";
		o_r_s = ""; 
		o_then_s = " THEN ";
		o_end_if_s = " END IF;";
		o_new_s = " NEW.";
		o_old_s = " OLD.";
		o_if_s = " IF ";
		o_trig1_s = " AFTER UPDATE OR INSERT OR DELETE ON ";
		o_trig2_s = "";
		o_trig3_s = "";
		object_begin_s = " BEGIN ";
		object_end_s = " END;END ";
		object_as_s = "";
		o_end_s = " END;";
		object_main_s = " BEGIN ";
		proc_s = "CALL";
		proc_l_s = "(";
		proc_r_s = ")";
		if('M' == type_c)//sql server
		{
			d_s = "@";
			// Prefixes combine code_s with R or T for the REAL or test environment and M or W for
			// the two sides db_s picks between. With code_s "AB" the real M prefix is I_AB_R_M,
			// followed by the .DBO. part.
			m_real1_s = "I_" + code_s + "_R_M";
			m_real2_s = ".DBO.";
			m_test1_s = "I_" + code_s + "_T_M";
			m_test2_s = ".DBO.";
			w_real1_s = "I_" + code_s + "_R_W";
			w_real2_s = ".DBO.";
			w_test1_s = "I_" + code_s + "_T_W";
			w_test2_s = ".DBO.";
            link_s = ".";
			c_s = "+";
			end_s = "";
            ec_s = ",";
            cursor1_s = "DECLARE";
            cursor2_s = "CURSOR FOR";
            set1_s = "SELECT";
            set2_s = "=";
            now0_s = "GETDATE()";
            now_date_s = "GETDATE()";
            now8_s = "CONVERT(CHAR(8),GETDATE(),112)";
            // Style 121 renders yyyy-mm-dd hh:mi:ss.mmm in 23 characters; removing the dashes,
            // colons, dot and space leaves 17 digits.
            now17_s =
"REPLACE(REPLACE(REPLACE(REPLACE(CONVERT(CHAR(23),GETDATE(),121),'-',''),':',''),'.',''),' ','')";
            substr_s = "SUBSTRING";
            lock1_s = "(UPDLOCK)";
            lock2_s = "";
            sql_yyyymm_s = "CONVERT(CHAR(6),GETDATE(),112)";
            sql_date_time_s = "DATETIME";
            sql_null_s = "NULL";
            sql_nchar_s = "NCHAR";
            sql_nvarchar_s = "NVARCHAR";
            sql_varchar_s = "VARCHAR";
            admin_s = "SA";
            found_s = "M2714";
            not_found_s = "M208";
			// Any version string not starting with M2000 gets VIEW DEFINITION added to the grant
			// list; for M2000 it stays at the empty default.
			if(!o_z.starts_with_b(sql_version_s,"M2000"))
			{
				grant_add_s = "VIEW DEFINITION,";
			}//end if
			sql_length_s = "DATALENGTH";
			v_s = "@";
			e_s = "";
			n_s = "N";
			repeat_s = "REPLICATE";
			o_set_s = " SET ";
			o_data_s = " @_";
			o_data_sql_s = " @_";
			o_then_s = " ";
			o_end_if_s = " ";
			cursor_fetch_s = " OPEN C_CURSOR; WHILE 0 = 0 BEGIN" + cursor_fetch_s;
			// With cursor_fetch_s and cursor_stop_s this forms an endless WHILE loop. The loop
			// breaks on the first fetch whose @@FETCH_STATUS is non-zero, and the cursor is then
			// closed and deallocated.
			cursor_loop_s = ";IF @@FETCH_STATUS <> 0 BREAK;";
			cursor_stop_s = " END; CLOSE C_CURSOR; DEALLOCATE C_CURSOR;";
			func_begin_s = " AS BEGIN RETURN ";
			func_end_s = " END ";
			o_trig1_s = " ON ";
			o_trig2_s = " AFTER UPDATE,INSERT,DELETE AS ";
			o_new_s = " @_NEW_";
			o_old_s = " @_OLD_";
			object_as_s = " AS ";
			// EXEC with empty proc_l_s and proc_r_s means a call gets no parentheses, where the
			// defaults give CALL with the arguments in parentheses.
			proc_s = "EXEC";
			proc_l_s = "";
			proc_r_s = "";
		}
		else if('O' == type_c)//oracle
		{
			// Only this branch ends its prefixes with a bare underscore, so db_s attaches the type
			// letter directly; for example, I_AB_R_ plus D.
			m_real1_s = "I_" + code_s + "_R_";
			m_real2_s = ".";
			m_test1_s = "I_" + code_s + "_T_";
			m_test2_s = ".";
			w_real1_s = "I_" + code_s + "_R_";
			w_real2_s = ".";
			w_test1_s = "I_" + code_s + "_T_";
			w_test2_s = ".";
            link_s = "..";
            c_s = "||";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = ":=";
            from_dual_s = "FROM DUAL";
            now0_s = "SYSDATE";
            now_date_s = "SYSDATE";
            now8_s = "TO_CHAR(SYSDATE,'YYYYMMDD')";
            // YYYYMMDDHH24MISS gives 14 characters, and the '000' suffix brings the result to the
            // same 17 characters that the M form produces.
            now17_s = "TO_CHAR(SYSDATE,'YYYYMMDDHH24MISS')||'000'";
            substr_s = "SUBSTR";
            lock1_s = "";
            lock2_s = " FOR UPDATE";
            sql_yyyymm_s = "TO_CHAR(SYSDATE,'YYYYMM')";
            sql_date_time_s = "TIMESTAMP";
            sql_null_s = "NULL";
            sql_nchar_s = "NCHAR";
            sql_nvarchar_s = "NVARCHAR2";
            sql_varchar_s = "VARCHAR2";
            admin_s = "SYSTEM";
            n_s = "N";
            repeat_s = "LPAD";
			cursor_cursor_s = "; CURSOR C_CURSOR IS ";
			cursor_fetch_s = " OPEN C_CURSOR; LOOP " + cursor_fetch_s;
			cursor_loop_s = "; EXIT WHEN C_CURSOR%NOTFOUND;";
			cursor_stop_s = " END LOOP; CLOSE C_CURSOR;";
			func_returns_s = " RETURN ";
			func_begin_s = " AS ";
			func_end_s = " ";
			o_equal_s = ":=";
			o_default_s = ":=";
			o_declare_s = ";";
			o_in2_s = " IN ";
			o_new_s = " :NEW.";
			o_old_s = " :OLD.";
			o_trig2_s = " FOR EACH ROW ";
			object_as_s = " AS ";
			object_end_s = " END;END;";
		}
		else if('I' == type_c)//db2
		{
			ix_s = "ix";
			m_real1_s = "I_" + code_s + "_R_M";
			m_real2_s = ".";
			m_test1_s = "I_" + code_s + "_T_M";
			m_test2_s = ".";
			w_real1_s = "I_" + code_s + "_R_W";
			w_real2_s = ".";
			w_test1_s = "I_" + code_s + "_T_W";
			w_test2_s = ".";
            link_s = "";
            c_s = "||";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = "=";
            from_dual_s = "FROM SYSIBM.SYSDUMMY1";
            now_date_s = "CURRENT DATE";
            now0_s = "CURRENT TIMESTAMP";
            now8_s = "REPLACE(CHAR(CURRENT DATE),'-','')";
            now17_s = "CAST(REPLACE(REPLACE(CHAR(CURRENT TIMESTAMP),'-',''),'.','') AS CHAR(17))";
            substr_s = "SUBSTR";
            lock1_s = "";
            lock2_s = " FOR UPDATE WITH RS";
            // Built from now8_s, so now8_s must be assigned above. Casting the 8-digit date to
            // CHAR(6) keeps its first six characters.
            sql_yyyymm_s = "CAST(" + now8_s + " AS CHAR(6))";
            sql_date_time_s = "TIMESTAMP";
            sql_null_s = "";
            sql_nchar_s = "CHAR";
            sql_nvarchar_s = "VARCHAR";
            sql_varchar_s = "VARCHAR";
            admin_s = "DB2ADMIN";
            n_s = "";
            repeat_s = "REPEAT";
            utf8_set = 3;
            utf8_get = 3;
			// The result is " DECLARE C_END INT DEFAULT 0;  DECLARE ". The NOT FOUND handler in
			// cursor_start_s sets C_END to 1, and cursor_loop_s leaves C_LOOP on that value.
			cursor_begin9_s = " DECLARE C_END INT DEFAULT 0; " + cursor_begin9_s;
			cursor_start_s = ";DECLARE EXIT HANDLER FOR NOT FOUND SET C_END=1;";
			cursor_fetch_s = " OPEN C_CURSOR;C_LOOP: LOOP " + cursor_fetch_s;
			cursor_loop_s = ";IF C_END=1 THEN LEAVE C_LOOP; END IF;";
			cursor_stop_s = " END LOOP C_LOOP; CLOSE C_CURSOR;";
			func_begin_s = " LANGUAGE SQL CONTAINS SQL NO EXTERNAL ACTION DETERMINISTIC RETURN ";
			func_end_s = " ";
			o_set_s = " SET ";
			o_default_s = " DEFAULT ";
			o_trig2_s = " REFERENCING NEW ROW AS XNEW OLD ROW AS XOLD FOR EACH ROW MODE DB2SQL ";
			o_new_s = " XNEW.";
			o_old_s = " XOLD.";
		}
		else if('P' == type_c)//postgre
		{
			m_real1_s = "I_" + code_s + "_R_M";
			m_real2_s = ".";
			m_test1_s = "I_" + code_s + "_T_M";
			m_test2_s = ".";
			w_real1_s = "I_" + code_s + "_R_W";
			w_real2_s = ".";
			w_test1_s = "I_" + code_s + "_T_W";
			w_test2_s = ".";
            link_s = "...";
            c_s = "||";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = "=";
            now_date_s = "CURRENT_DATE";
            now0_s = "CURRENT_TIMESTAMP";
            now8_s = "REPLACE(CAST(CURRENT_DATE AS CHAR(10)),'-','')";
            now17_s = "REPLACE(REPLACE(REPLACE(REPLACE(CAST(CURRENT_TIMESTAMP AS CHAR(23)),'-',''),':',''),'.',''),' ','')";
            substr_s = "SUBSTR";
            lock1_s = "";
            lock2_s = " FOR UPDATE";
            // Casting CURRENT_DATE to CHAR(7) keeps the year, dash and month, and removing the
            // dash leaves six digits.
            sql_yyyymm_s = "REPLACE(CAST(CURRENT_DATE AS CHAR(7)),'-','')";
            sql_date_time_s = "TIMESTAMP";
            sql_null_s = "";
            sql_nchar_s = "CHAR";
            sql_nvarchar_s = "VARCHAR";
            sql_varchar_s = "VARCHAR";
            admin_s = "postgres";
            n_s = "";
            repeat_s = "REPEAT";
			// Read in sequence with text between them, the begin fragments give CREATE OR REPLACE
			// FUNCTION text__() RETURNS INT. The end fragments give SELECT text__(); DROP FUNCTION
			// text__();. The cursor code therefore sits in a function that is created, called and
			// dropped around it.
			cursor_begin1_s = "CREATE OR REPLACE FUNCTION ";
			cursor_begin2_s = "__() RETURNS INT ";
			cursor_cursor_s = ";C_CURSOR CURSOR IS ";
			cursor_fetch_s = " OPEN C_CURSOR; LOOP " + cursor_fetch_s;
			cursor_loop_s = ";IF NOT FOUND THEN EXIT;END IF;";
			cursor_stop_s = " END LOOP; CLOSE C_CURSOR;";
			cursor_end0_s = " RETURN 0;";
			cursor_end1_s = " SELECT ";
			cursor_end2_s = "__(); DROP FUNCTION ";
			cursor_end3_s = "__();";
			// The $SENTENCE__SENTENCE$ dollar-quote tag opens a body that func_end_s or
			// object_end_s closes with the same tag, so quotes inside the body need no escaping.
			func_begin_s = " AS $SENTENCE__SENTENCE$ ";
			func_end_s = " $SENTENCE__SENTENCE$ LANGUAGE SQL;";
			o_equal_s = ":=";
			o_default_s = ":=";
			o_declare_s = ";";
			o_trig2_s = " FOR EACH ROW EXECUTE PROCEDURE ";
			o_trig3_s = "()";
			object_as_s = " RETURNS INT ";
			object_begin_s = " AS $SENTENCE__SENTENCE$ ";
			object_end_s = " END; $SENTENCE__SENTENCE$ LANGUAGE 'PLPGSQL';";
			proc_s = "SELECT";
		}
		else if('L' == type_c)//mariaDB
		{
			// Prefixes are lowercased here, and db_s also lowercases the table_s it places between
			// them when its type is L.
			m_real1_s = o_z.to_lower_s("I_" + code_s + "_R_M");
			m_real2_s = ".";
			m_test1_s = o_z.to_lower_s("I_" + code_s + "_T_M");
			m_test2_s = ".";
			w_real1_s = o_z.to_lower_s("I_" + code_s + "_R_W");
			w_real2_s = ".";
			w_test1_s = o_z.to_lower_s("I_" + code_s + "_T_W");
			w_test2_s = ".";
            link_s = "...";
			// Concatenation is a function call here: cl_s and cr_s wrap the operands and c_s
			// separates them, where the other types use the infix c_s alone. Only this branch
			// assigns cl_s and cr_s.
			cl_s = "CONCAT(";
            c_s = ",";
			cr_s = ")";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = "=";
            now_date_s = "CURRENT_DATE";
            now0_s = "NOW()";
            now8_s = "LEFT(REPLACE(CURRENT_DATE,'-',''),8)";
            now17_s = "LEFT(CONCAT(REPLACE(REPLACE(REPLACE(REPLACE(NOW(),'-',''),':',''),'.',''),' ',''),'000'),17)";
            substr_s = "SUBSTRING";
            lock1_s = "";
            lock2_s = " FOR UPDATE";
            sql_yyyymm_s = "LEFT(REPLACE(CURRENT_DATE,'-',''),6)";
            sql_date_time_s = "DATETIME";
            sql_null_s = "";
            sql_nchar_s = "CHAR";
            sql_nvarchar_s = "VARCHAR";
            sql_varchar_s = "VARCHAR";
            admin_s = "I_ROOT";
            n_s = "";
            repeat_s = "REPEAT";
			// Works like the P wrapper, but with a procedure: the procedure is dropped if it
			// exists, created, run by CALL in cursor_end1_s, and dropped again by cursor_end2_s
			// and cursor_end3_s.
			cursor_begin1_s = "DROP PROCEDURE IF EXISTS ";
			cursor_begin2_s = "__;CREATE PROCEDURE ";
			cursor_begin3_s = "__()";
			cursor_begin9_s = " DECLARE C_END INT DEFAULT 0;" + cursor_begin9_s;
			// SQLSTATE '02000' is the no-data condition, so a fetch past the last row sets C_END
			// instead of ending the routine, and cursor_loop_s then leaves C_LOOP.
			cursor_start_s = ";DECLARE CONTINUE HANDLER FOR SQLSTATE '02000' SET C_END=1;";
			cursor_fetch_s = " OPEN C_CURSOR;C_LOOP: LOOP " + cursor_fetch_s;
			cursor_loop_s = ";IF C_END=1 THEN LEAVE C_LOOP; END IF;";
			cursor_stop_s = " END LOOP; CLOSE C_CURSOR;";
			cursor_end1_s = ";CALL ";
			cursor_end2_s = "__(); DROP PROCEDURE IF EXISTS ";
			cursor_end3_s = "__;";
			func_begin_s = " RETURN (";
			func_end_s = ")";
			o_set_s = " SET ";
			o_default_s = " DEFAULT ";
			o_trig2_s = " FOR EACH ROW ";
		}
		else if('D' == type_c)//firebird
		{
			// Prefixes are a single R or T with no code_s and no trailing part. Since db_s skips
			// the separator and table_s for type D, the prefix here is just R or T plus the letter
			// D.
			m_real1_s = "R";
			m_real2_s = "";
			m_test1_s = "T";
			m_test2_s = "";
			w_real1_s = "R";
			w_real2_s = "";
			w_test1_s = "T";
			w_test2_s = "";
            link_s = "...";
            c_s = "||";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = "=";
            from_dual_s = "FROM RDB$DATABASE";
            now_date_s = "CURRENT_DATE";
            now0_s = "CURRENT_TIMESTAMP";
            now8_s = "LEFT(REPLACE(CURRENT_DATE,'-',''),8)";
            now17_s = "LEFT(REPLACE(REPLACE(REPLACE(REPLACE(CURRENT_TIMESTAMP,'-',''),':',''),'.',''),' ',''),17)";
            substr_s = "SUBSTRING";
            lock1_s = "";
            lock2_s = " FOR UPDATE";
            sql_yyyymm_s = "LEFT(REPLACE(CURRENT_DATE,'-',''),6)";
            sql_date_time_s = "TIMESTAMP";
            sql_null_s = "";
            sql_nchar_s = "CHAR";
            sql_nvarchar_s = "VARCHAR";
            sql_varchar_s = "VARCHAR";
            // Only this branch assigns sql_char_set_s, so it stays as an earlier call left it for
            // the other types.
            sql_char_set_s = "CHARACTER SET UNICODE_FSS";
            admin_s = "SYSDBA";
            n_s = "";
            repeat_s = "REPEAT";
            utf8_get = 3;
			from_s = " FROM ";
			for_s = " FOR ";
			cursor_begin1_s = "EXECUTE BLOCK AS ";
			// Extends the default ";DECLARE C_CURSOR CURSOR FOR " assigned at the top of the
			// method; the opening parenthesis is closed by cursor_start_s just below.
			cursor_cursor_s = cursor_cursor_s + "(";
			cursor_start_s = ");";
			cursor_fetch_s = " OPEN C_CURSOR; WHILE (0=0) DO  BEGIN " + cursor_fetch_s;
			// A ROW_COUNT of 0 after the FETCH means no row was read, which ends the WHILE (0=0)
			// loop.
			cursor_loop_s = ";IF (ROW_COUNT = 0) THEN LEAVE;";
			cursor_stop_s = " END CLOSE C_CURSOR;";
			o_data_sql_s = " :D_";
			o_end_s = " END ";
			o_l_s = "(";
			o_if_s = " IF (";
			o_r_s = ")";
			o_then_s = ") THEN ";
			o_end_if_s = "";
			o_trig1_s = " FOR ";
			o_trig2_s = " AFTER UPDATE OR INSERT OR DELETE AS ";
			object_as_s = " AS ";
			object_begin_s = " ";
			object_end_s = " END ";
			proc_s = "EXECUTE PROCEDURE";
		}
		else
		if('F' == type_c)
		{
			// Prefixes are I, code_s and R or T with no underscores, and user_sep_s is cleared
			// below, so the pieces db_s joins run straight together.
			m_real1_s = "I" + code_s + "R";
			m_real2_s = ".";
			m_test1_s = "I" + code_s + "T";
			m_test2_s = ".";
			w_real1_s = "I" + code_s + "R";
			w_real2_s = ".";
			w_test1_s = "I" + code_s + "T";
			w_test2_s = ".";
            link_s = "..";
            c_s = "||";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = "=";
            from_dual_s = "FROM RDBII_SYSTEM.RDBII_ASSISTTABLE";
            now_date_s = "CURRENT_DATE";
            now0_s = "CURRENT_TIMESTAMP";
            now8_s = "SUBSTRING(REPLACE(CAST(CURRENT_DATE AS CHAR(10)),'-','') FROM 1 FOR 8)";
            now17_s = "SUBSTRING(REPLACE(REPLACE(REPLACE(REPLACE(CAST(CURRENT_TIMESTAMP AS CHAR(24)),'-',''),':',''),'.',''),' ','') FROM 1 FOR 17)";
            substr_s = "SUBSTRING";
            lock1_s = "";
            lock2_s = " FOR UPDATE";
            sql_yyyymm_s = "SUBSTRING(REPLACE(CAST(CURRENT_DATE AS CHAR(8)),'-','') FROM 1 FOR 6)";
            sql_date_time_s = "TIMESTAMP";
            sql_null_s = "NULL";
            sql_nchar_s = "CHAR";
            sql_nvarchar_s = "VARCHAR";
            sql_varchar_s = "VARCHAR";
            // The administrator name comes from o_z.environment_s("USERNAME") at call time, where
            // every other branch uses a fixed literal.
            admin_s = o_z.environment_s("USERNAME");
            n_s = "";
            repeat_s = "LPAD";
            user_sep_s = "";
            from_s = " FROM ";
            for_s = " FOR ";
		}
		else
		if('H' == type_c)
		{
			m_real1_s = "I" + code_s + "R";
			m_real2_s = ".";
			m_test1_s = "I" + code_s + "T";
			m_test2_s = ".";
			w_real1_s = "I" + code_s + "R";
			w_real2_s = ".";
			w_test1_s = "I" + code_s + "T";
			w_test2_s = ".";
            link_s = "..";
            c_s = "||";
            end_s = ";";
            ec_s = ";";
            cursor1_s = "CURSOR";
            cursor2_s = "IS";
            set1_s = "";
            set2_s = "=";
            from_dual_s = "FROM I*DZZZZ.ZZZZZZ_DUAL_TABLE";
            now_date_s = "CURRENT_DATE";
            now0_s = "CURRENT_TIMESTAMP";
            now8_s = "REPLACE(CAST(CURRENT_DATE AS CHAR(10)),'-','')";
            now17_s = "REPLACE(REPLACE(REPLACE(CAST(CURRENT_TIMESTAMP AS CHAR(20)),'-',''),':',''),' ','')||'000'";
            substr_s = "SUBSTR";
            lock1_s = "";
            lock2_s = " FOR UPDATE";
            // Takes characters 1 to 6 of now8_s's eight-digit date, so now8_s has to be assigned
            // above.
            sql_yyyymm_s = "SUBSTR(" + now8_s + ",1,6)";
            sql_date_time_s = "TIMESTAMP";
            sql_null_s = "NULL";
            sql_nchar_s = "MCHAR";
            sql_nvarchar_s = "MVARCHAR";
            sql_varchar_s = "VARCHAR";
            admin_s = "root";
            n_s = "";
            repeat_s = "LPAD";
            user_sep_s = "";
            // Only H sets rd_data_s and rd_index_s to IN clauses; for any other type they keep
            // their earlier value.
            rd_data_s = " IN(RDDATA10)";
            rd_index_s = " IN(RDINDX10)";
			cursor_begin1_s = "CREATE PROCEDURE ";
			cursor_begin2_s = "__() ";
			cursor_fetch_s = " OPEN C_CURSOR;C_LOOP: WHILE 0 = 0 DO " + cursor_fetch_s;
			// SQLCODE 100 signals no more rows, ending the labelled WHILE loop. This branch closes
			// the cursor through cursor_end0_s and never assigns cursor_stop_s.
			cursor_loop_s = ";IF SQLCODE = 100 THEN LEAVE C_LOOP; END IF;";
			cursor_end0_s = " END C_LOOP;CLOSE C_CURSOR;";
			func_begin_s = "  LANGUAGE SQL BEGIN RETURN ";
			func_end_s = " END ";
			o_set_s = " SET ";
			o_default_s = " DEFAULT ";
			o_in1_s = " IN ";
			o_trig2_s = " REFERENCING NEW ROW AS XNEW OLD ROW AS XOLD FOR EACH ROW ";
            o_new_s = " XNEW.";
			o_old_s = " XOLD.";
		}//end if
		// Every path returns 0, including an unrecognised type_c, so the result does not tell a
		// caller whether a branch matched.
		return(0);
	}//end set_b
}
