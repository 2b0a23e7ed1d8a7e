-- Creates the program's role, database and tables; run as the postgres superuser, again too:
--   runuser -u postgres -- psql -v ON_ERROR_STOP=1 < db/schema.sql
SELECT 'CREATE ROLE prodavnica LOGIN PASSWORD ''prodavnica'''
WHERE NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'prodavnica')\gexec
SELECT 'CREATE DATABASE prodavnica OWNER prodavnica'
WHERE NOT EXISTS (SELECT FROM pg_database WHERE datname = 'prodavnica')\gexec
\connect prodavnica
SET ROLE prodavnica;

CREATE TABLE IF NOT EXISTS mesto (
    ptt integer PRIMARY KEY,
    naziv text
);

CREATE TABLE IF NOT EXISTS fizicko_lice (
    id serial PRIMARY KEY,
    ime text,
    prezime text,
    jmbg text,
    ulica text,
    broj text,
    ptt integer REFERENCES mesto (ptt),
    kontakt text
);

CREATE TABLE IF NOT EXISTS pravno_lice (
    id serial PRIMARY KEY,
    naziv text,
    pib text,
    maticni text,
    ulica text,
    broj text,
    ptt integer REFERENCES mesto (ptt),
    kontakt text
);
